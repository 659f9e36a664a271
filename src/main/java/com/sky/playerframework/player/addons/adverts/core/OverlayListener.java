package com.sky.playerframework.player.addons.adverts.core;

/**
 * Told when the viewer opens an advert's click-through link from the overlay.
 */
public interface OverlayListener {
    void onAdvertClickThrough(String clickThroughUrl);
}
