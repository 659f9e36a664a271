package com.sky.playerframework.player.addons.adverts.core;

/**
 * Told once the adverts of a stream are resolved, with the params to play.
 */
public interface AdvertCallback {
    void onAdvertsResolved(OttPlaybackParams params);
}
