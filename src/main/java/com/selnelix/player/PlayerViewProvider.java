package com.selnelix.player;

import com.selnelix.libs.widget.PlaybackEndVideoOverlay;
import com.selnelix.player.engine.Player;

/**
 * Supplies the player and an optional end-of-playback overlay.
 */
public interface PlayerViewProvider {

    /**
     * Provides a PlaybackEndVideoOverlay if available. Otherwise returns null.
     */
    PlaybackEndVideoOverlay getPlaybackEndVideoOverlay();

    Player getPlayer();

}
