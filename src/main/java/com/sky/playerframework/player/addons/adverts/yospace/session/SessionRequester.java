/*
 * Wraps the asynchronous creation of a Yospace live session: a new request first shuts down the
 * held session, then the creation event stores its payload and tells the callback whether it
 * became ready.
 */
package com.sky.playerframework.player.addons.adverts.yospace.session;

import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

/**
 * Requests a live session for a stream and holds it, failed or not, until stopped.
 */
public class SessionRequester {

    private SessionLive session;

    public void requestSession(final SessionCallback callback, final SessionConfig config, String sessionUrl,
                               String streamUrl) {
        stop();
        SessionLive.create(sessionUrl, new EventListener<SessionLive>() {
            @Override
            public void handle(Event<SessionLive> event) {
                // Stored before the ready check, so a session that failed is still held and is
                // shut down by the next stop or request.
                session = event.getPayload();
                if (session.isReady()) {
                    session.addAnalyticListener(config.getListener());
                    callback.onSessionCreated(session);
                } else {
                    callback.onSessionFailed();
                }
            }
        });
    }

    public SessionLive getSession() {
        return session;
    }

    public void stop() {
        if (session != null) {
            session.shutdown();
            session = null;
        }
    }

    public void pause() {
        // Suspends without dropping the session, so getSession still returns it.
        if (session != null) {
            session.suspend();
        }
    }
}
