/*
 * Handles a resolved deep link in two fixed steps: it first reports a campaign event when the link
 * carries a non-empty omniture value, then hands off to the subclass's openDestination.
 * handleDeepLink is final, so subclasses can neither skip nor reorder the tracking. Subclasses
 * build their navigation on createMainIntent.
 */
package com.selnelix.deeplink;

import android.content.Context;
import android.content.Intent;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.data.model.DeepLinkData;
import com.selnelix.domain.analytics.AnalyticsContract;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.view.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDeepLinkHandler implements DeepLinkHandler {

    @Override
    public final void handleDeepLink(Context context, DeepLinkData deepLinkData) {
        trackDeepLink(context, deepLinkData);
        openDestination(context, deepLinkData);
    }

    protected abstract void openDestination(Context context, DeepLinkData deepLinkData);

    /**
     * The main screen in a cleared task, so the launching screen does not stay behind it (a
     * task is only cleared together with NEW_TASK).
     */
    Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    private void trackDeepLink(Context context, DeepLinkData deepLinkData) {
        if (hasCampaign(deepLinkData)) {
            // The event is sent inside the callback passed to bindAnalytics, and handleDeepLink
            // moves on to openDestination without using any result from it.
            AnalyticsHolder.bindAnalytics(context, analyticsClient -> sendCampaignEvent(deepLinkData, analyticsClient));
        }
    }

    private void sendCampaignEvent(DeepLinkData deepLinkData, AnalyticsClient analyticsClient) {
        analyticsClient.trackCampaign(buildCampaignParams(deepLinkData));
    }

    private Boolean hasCampaign(DeepLinkData deepLinkData) {
        // A null or empty omniture value counts as no campaign, so no analytics call is made at
        // all.
        return deepLinkData.getOmniture() != null && !deepLinkData.getOmniture().isEmpty();
    }

    private Map<AnalyticsContract.AnalyticsKey, String> buildCampaignParams(DeepLinkData deepLinkData) {
        Map<AnalyticsContract.AnalyticsKey, String> params = new HashMap<>();
        params.put(AnalyticsContract.AnalyticsKey.KEY_CAMPAIGN, deepLinkData.getOmniture());
        // The action is added only when non-empty; the campaign key needs no check because
        // hasCampaign has already ensured it is set.
        if (deepLinkData.getAction() != null && !deepLinkData.getAction().isEmpty()) {
            params.put(AnalyticsContract.AnalyticsKey.KEY_CAMPAIGN_ACTION, deepLinkData.getAction());
        }

        return params;
    }
}
