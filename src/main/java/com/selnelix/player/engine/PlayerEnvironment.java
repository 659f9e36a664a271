package com.selnelix.player.engine;

import com.selnelix.player.legacy.ads.AdSmartConfig;

/**
 * What the player screen's environment allows: adverts run only when its AdSmart config turns
 * them on (they are off by default).
 */
public class PlayerEnvironment {

    private final AdSmartConfig adSmartConfig;

    public PlayerEnvironment(AdSmartConfig adSmartConfig) {
        this.adSmartConfig = adSmartConfig;
    }

    public boolean isAdsEnabled() {
        return adSmartConfig != null && adSmartConfig.isEnabled();
    }
}
