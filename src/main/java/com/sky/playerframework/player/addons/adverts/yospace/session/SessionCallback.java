package com.sky.playerframework.player.addons.adverts.yospace.session;

import com.yospace.android.hls.analytic.SessionLive;

/**
 * Told once a requested live session is created, or has failed.
 */
public interface SessionCallback {
    void onSessionCreated(SessionLive session);

    void onSessionFailed();
}
