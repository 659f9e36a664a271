// Stand-in for the Google Cast SDK (not served by the registry): keeps the views bound to it in step
// with the current session's media status (visibility, play/pause toggle, progress, preloaded item).
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

public class UIMediaController {

    private interface Binding {
        void update(RemoteMediaClient client);
    }

    private final Activity activity;
    private final CastContext castContext;
    private final List<Binding> bindings = new ArrayList<>();
    private RemoteMediaClient client;

    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            updateAll();
        }
    };

    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override public void onSessionStarting(CastSession session) {}
        @Override public void onSessionStarted(CastSession session, String sessionId) { attach(session); }
        @Override public void onSessionStartFailed(CastSession session, int error) {}
        @Override public void onSessionEnding(CastSession session) {}
        @Override public void onSessionEnded(CastSession session, int error) { attach(null); }
        @Override public void onSessionResuming(CastSession session, String sessionId) {}
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { attach(session); }
        @Override public void onSessionResumeFailed(CastSession session, int error) {}
        @Override public void onSessionSuspended(CastSession session, int reason) {}
    };

    public UIMediaController(Activity activity) {
        this.activity = activity;
        this.castContext = CastContext.getSharedInstance(activity);
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        attach(castContext.getSessionManager().getCurrentCastSession());
    }

    private void attach(CastSession session) {
        if (client != null) {
            client.unregisterCallback(statusCallback);
        }
        client = session != null ? session.getRemoteMediaClient() : null;
        if (client != null) {
            client.registerCallback(statusCallback);
        }
        updateAll();
    }

    private void updateAll() {
        for (Binding binding : bindings) {
            binding.update(client);
        }
    }

    private void bind(Binding binding) {
        bindings.add(binding);
        binding.update(client);
    }

    public void bindViewVisibilityToMediaSession(final View view, final int invisibleState) {
        bind(c -> view.setVisibility(c != null && c.hasMediaSession() ? View.VISIBLE : invisibleState));
    }

    public void bindViewVisibilityToPreloadingEvent(final View view, final int invisibleState) {
        bind(c -> view.setVisibility(c != null && c.getPreloadedItem() != null ? View.VISIBLE : invisibleState));
    }

    /** Pause shows while playing (stop for a live stream), play while paused, the loading view while buffering. */
    public void bindImageViewToPlayPauseToggle(final ImageView view, final Drawable playDrawable, final Drawable pauseDrawable,
                                              final Drawable stopDrawable, final View loadingIndicator, final boolean hideWhenLoading) {
        view.setOnClickListener(v -> {
            if (client != null && client.isPlaying()) {
                client.pause();
            } else if (client != null && client.isPaused()) {
                client.play();
            }
        });
        bind(c -> {
            boolean loading = c != null && c.isBuffering();
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            view.setVisibility(loading && hideWhenLoading ? View.INVISIBLE : View.VISIBLE);
            if (c != null && c.isPlaying()) {
                view.setImageDrawable(c.isLiveStream() && stopDrawable != null ? stopDrawable : pauseDrawable);
            } else {
                view.setImageDrawable(playDrawable);
            }
            view.setEnabled(c != null && c.hasMediaSession());
        });
    }

    public void bindViewToLaunchExpandedController(View view) {
        view.setOnClickListener(v -> {
            CastMediaOptions options = castContext.getCastOptions().getCastMediaOptions();
            if (options != null && options.getExpandedControllerActivityClassName() != null) {
                activity.startActivity(new Intent().setClassName(activity, options.getExpandedControllerActivityClassName()));
            }
        });
    }

    /**
     * This stub updates the bar only when a session attaches or the client reports a status
     * update, unlike the Cast SDK, whose controller also registers a progress listener and moves
     * the bar at regular intervals during playback.
     */
    public void bindProgressBar(final ProgressBar progressBar) {
        bind(c -> {
            if (c != null && c.hasMediaSession()) {
                progressBar.setMax((int) Math.max(c.getStreamDuration(), 1));
                progressBar.setProgress((int) c.getApproximateStreamPosition());
            }
        });
    }

    public void dispose() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        if (client != null) {
            client.unregisterCallback(statusCallback);
        }
        bindings.clear();
        client = null;
    }
}
