package com.sky.playerframework.player.addons.adverts.yospace.session;

/**
 * The set-up of a live session: who hears its advert events.
 */
public class SessionConfig {
    private final SessionListener listener;

    SessionConfig(SessionListener listener) {
        this.listener = listener;
    }

    SessionListener getListener() {
        return listener;
    }
}
