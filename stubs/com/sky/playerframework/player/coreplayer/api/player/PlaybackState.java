// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

public enum PlaybackState {
    OPENING, BUFFERING_START, BUFFERING_END, PLAYING, PAUSED, SEEKING, COMPLETE, CLOSED
}
