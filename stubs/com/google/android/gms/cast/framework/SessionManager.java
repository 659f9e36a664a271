// Stand-in for the Google Cast SDK (not served by the registry): starts a session when the receiver's
// route is selected, ends it on request, and tells the listeners each step.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {

    private final CastContext castContext;
    private final List<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CastSession currentSession;
    private int sessionCount;

    SessionManager(CastContext castContext) {
        this.castContext = castContext;
    }

    /**
     * sessionClass is ignored and every listener gets the CastSession events, whereas the SDK
     * calls a listener only for sessions of the class it was added with.
     */
    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("SessionManagerListener can't be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add((SessionManagerListener<CastSession>) listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    /** Ends the current session; stopCasting also stops the receiver application. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        currentSession = null;
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnding(session);
        }
        session.setConnected(false);
        castContext.setCastState(CastState.NOT_CONNECTED);
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
        MediaRouter router = MediaRouter.getInstance(castContext.getContext());
        if (!router.getSelectedRoute().isDefault()) {
            router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    /** The receiver's route was selected: the session connects on the next main-loop turn. */
    void startSession(CastDevice device) {
        if (currentSession != null) {
            return;
        }
        final CastSession session = new CastSession("session-" + (++sessionCount), device);
        currentSession = session;
        castContext.setCastState(CastState.CONNECTING);
        for (SessionManagerListener<CastSession> listener : listeners) {
            listener.onSessionStarting(session);
        }
        // Connecting always succeeds one main-loop turn later; this stub never reports a start
        // failure, resume or suspension, all of which the SDK can report.
        handler.post(() -> {
            if (currentSession != session) {
                return;
            }
            session.setConnected(true);
            castContext.setCastState(CastState.CONNECTED);
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                listener.onSessionStarted(session, session.getSessionId());
            }
        });
    }
}
