// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/** Base of the add-ons that need the engine under a player. */
public abstract class BasePlayerAddon {

    /** The engine of a core player view; null for any other controller. */
    protected Object getNativePlayer(PlaybackController controller) {
        return controller instanceof CorePlayerView ? ((CorePlayerView) controller).getNativePlayer() : null;
    }
}
