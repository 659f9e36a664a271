/*
 * Opens the main screen in a fresh cleared task with action DEEP_LINK, carrying the section
 * navigation, endpoint, asset type and campaign value as extras; the END_POINT extra is the only
 * difference from the campaign handler.
 */
package com.selnelix.deeplink;

import android.content.Context;
import android.content.Intent;

import com.selnelix.data.model.DeepLinkData;

public class EndPointDeepLinkHandler extends BaseDeepLinkHandler {

    @Override
    public void openDestination(Context context, DeepLinkData deepLinkData) {
        Intent intent = createMainIntent(context);
        intent.setAction("DEEP_LINK");
        intent.putExtra("SECTION_NAVIGATION", deepLinkData.getSectionNavigation());
        intent.putExtra("END_POINT", deepLinkData.getEndpoint());
        intent.putExtra("ASSET_TYPE", deepLinkData.getType());
        intent.putExtra("DEEP_LINK_PARAM_CAMPAIGN", deepLinkData.getOmniture());

        context.startActivity(intent);
    }
}
