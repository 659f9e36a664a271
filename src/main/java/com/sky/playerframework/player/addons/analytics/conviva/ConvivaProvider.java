/*
 * Lazily creates one shared ConvivaTracker on the first getInstance call; the synchronization
 * keeps concurrent first calls from building two trackers.
 */
package com.sky.playerframework.player.addons.analytics.conviva;

/**
 * Provides access to a ConvivaAnalytics instance.
 */
public class ConvivaProvider {

    private static ConvivaAnalytics instance;

    public static synchronized ConvivaAnalytics getInstance() {
        if (instance == null) {
            instance = new ConvivaTracker();
        }
        return instance;
    }
}
