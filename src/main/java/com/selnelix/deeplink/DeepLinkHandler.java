package com.selnelix.deeplink;

import android.content.Context;

import com.selnelix.data.model.DeepLinkData;

/**
 * Opens the screen a resolved deep link points at.
 */
public interface DeepLinkHandler {

    void handleDeepLink(Context context, DeepLinkData deepLinkData);
}
