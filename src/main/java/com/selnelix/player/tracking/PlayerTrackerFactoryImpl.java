package com.selnelix.player.tracking;

/**
 * Makes the player screen's trackers from one PlayerTracker.
 */
public class PlayerTrackerFactoryImpl implements PlayerTrackerFactory {

    private final PlayerTracker playerTracker;

    public PlayerTrackerFactoryImpl(PlayerTracker playerTracker) {
        this.playerTracker = playerTracker;
    }
}
