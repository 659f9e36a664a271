package com.sky.playerframework.player.addons.adverts.core;

/**
 * Told when the viewer skipped the post-roll, so the player can close.
 */
public interface OverlayCallback {
    void onPostRollSkipped();
}
