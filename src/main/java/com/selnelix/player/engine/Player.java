package com.selnelix.player.engine;

/**
 * The player that a PlayerViewProvider supplies to the player screen.
 */
public interface Player {
}
