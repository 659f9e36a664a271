package com.selnelix.player;

/**
 * Single notification with no arguments that the live playback window has ended.
 */
public interface PlayerReadyListener {
    void onPlaybackWindowEnded();
}
