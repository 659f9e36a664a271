package com.selnelix.player.tracking;

/**
 * Makes the player screen's trackers.
 */
public interface PlayerTrackerFactory {
}
