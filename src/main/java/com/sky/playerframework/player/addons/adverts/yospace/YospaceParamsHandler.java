/*
 * Moves the stream URL into the media locator and clears the stream URL before the base loader
 * prepares the advert.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import com.sky.playerframework.player.addons.adverts.core.AdvertCallback;
import com.sky.playerframework.player.addons.adverts.core.BaseAdvertLoader;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;

public class YospaceParamsHandler extends BaseAdvertLoader {

    @Override
    public void prepareAdvert(OttPlaybackParams params, AdvertCallback callback) {
        // The copy must come before the clear, which would otherwise lose the URL.
        params.setMediaLocator(params.getStreamUrl());
        params.setStreamUrl((String) null);
        super.prepareAdvert(params, callback);
    }
}
