// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.error;

public enum ErrorCategory {
    PLAYBACK, DRM, NETWORK
}
