/*
 * Opens the main screen in a fresh cleared task, with action DEEP_LINK and extras holding the
 * section navigation, asset type and campaign value for the main screen to read.
 */
package com.selnelix.deeplink;

import android.content.Context;
import android.content.Intent;

import com.selnelix.data.model.DeepLinkData;

public class CampaignDeepLinkHandler extends BaseDeepLinkHandler {

    @Override
    public void openDestination(Context context, DeepLinkData deepLinkData) {
        Intent intent = createMainIntent(context);
        intent.setAction("DEEP_LINK");
        intent.putExtra("SECTION_NAVIGATION", deepLinkData.getSectionNavigation());
        intent.putExtra("ASSET_TYPE", deepLinkData.getType());
        intent.putExtra("DEEP_LINK_PARAM_CAMPAIGN", deepLinkData.getOmniture());

        context.startActivity(intent);
    }
}
