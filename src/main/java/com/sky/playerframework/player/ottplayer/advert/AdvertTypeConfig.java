/*
 * Advert type for each playback kind; both stay Off, meaning no adverts, until set.
 */
package com.sky.playerframework.player.ottplayer.advert;

public class AdvertTypeConfig {
    public AdvertType yospaceType = AdvertType.Off;
    public AdvertType freewheelType = AdvertType.Off;
}
