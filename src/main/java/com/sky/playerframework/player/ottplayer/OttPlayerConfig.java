package com.sky.playerframework.player.ottplayer;

import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelConfig;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceAdvertConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertTypeConfig;

/**
 * The OTT player's advert settings: the provider per slot (Freewheel for VOD, Yospace otherwise),
 * a switch per provider and each provider's config.
 */
public class OttPlayerConfig {
    public AdvertTypeConfig advertTypes = new AdvertTypeConfig();
    public Disabled disabled = new Disabled();
    public YospaceAdvertConfig yospaceConfig = new YospaceAdvertConfig();
    public FreewheelConfig freewheelConfig;

    public static class Disabled {
        public boolean yospace;
        public boolean freewheel;
    }
}
