package com.selnelix.ads.config;

import android.content.Context;

import com.selnelix.player.legacy.ads.AdSmartConfig;

/**
 * The AdSmart (targeted live adverts) settings a stream plays with.
 */
public class AdConfigProvider {

    private final Context context;

    public AdConfigProvider(Context context) {
        this.context = context;
    }

    /** The default settings: adverts are off until a config turns them on. */
    public AdSmartConfig getAdSmartConfig() {
        return AdSmartConfig.defaultBuilder().build();
    }
}
