package com.selnelix.player;

/**
 * Single notification with no arguments that the player is ready.
 */
public interface PlayerReadyListener {
    void onPlayerReady();
}
