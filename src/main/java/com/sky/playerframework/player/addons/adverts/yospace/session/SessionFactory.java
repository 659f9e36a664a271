/*
 * Each call makes a new object; the config only carries the listener that SessionRequester
 * attaches to a ready session.
 */
package com.sky.playerframework.player.addons.adverts.yospace.session;

/**
 * Makes session configs and trackers.
 */
public class SessionFactory {

    public SessionConfig createConfig(SessionListener listener) {
        return new SessionConfig(listener);
    }

    public SessionTracker createTracker() {
        return new SessionTracker();
    }
}
