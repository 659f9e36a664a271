/*
 * Wraps the Cast framework's context and session manager in a singleton that is created on first
 * use, and tracks whether the current cast session is ready for commands. A session listener built
 * in the constructor updates the shared flags sessionReady and resumePending. It also registers
 * the custom message channel when a session starts and removes it when a session ends. Callers
 * queue work through runWhenSessionReady, which either runs the work at once or keeps it until
 * resumeRunnable fires on the handler. Media loading, pausing and track checks use the client of
 * the current connected session and return early when there is none.
 */
package com.selnelix.cast;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.cast.session.CastSessionListener;
import com.selnelix.data.chromecast.CastMessageBus;
import com.selnelix.features.FeatureFlag;
import com.selnelix.util.PlayServicesUtil;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CastManager {

    /**
     * Stays null while the feature flag is off, Play services are unusable, or construction threw;
     * getInstance tries to create it again on each call in those cases.
     */
    protected static volatile CastManager instance;

    private boolean autoplayEnabled = true;
    private boolean loading;
    /**
     * Set when a connect is reported and cleared when resumeRunnable runs; runWhenSessionReady
     * uses it to decide whether to schedule another resume.
     */
    private boolean resumePending;
    /**
     * True once the session can take commands: set by resumeRunnable or by a session resume,
     * cleared when a session ends.
     */
    private boolean sessionReady;
    /**
     * Holds the result of the most recent load only, kept so cancelLoad can cancel it; each load
     * replaces it.
     */
    private PendingResult<RemoteMediaClient.MediaChannelResult> pendingLoadResult;
    private CastSessionListener sessionListener;
    private CastContext castContext;
    private Handler mainHandler;
    private SessionManager sessionManager;

    /**
     * At most one queued action: a later runWhenSessionReady call that has to wait replaces an
     * earlier one that has not run yet.
     */
    private Runnable pendingAction;
    // Marks the session as ready and runs any action that was waiting for it.
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            resumePending = false;
            sessionReady = true;

            // The action is cleared after it runs, so a second posting of this runnable (from
            // connect and from runWhenSessionReady) finds nothing to run.
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
        }
    };

    private CastManager() {}

    CastManager(Context context) {
        // The Cast context may be null, which leaves sessionManager null too; the methods below
        // check for that before use.
        castContext = CastHelper.getCastContext(context);
        if (castContext != null) {
            sessionManager = castContext.getSessionManager();
        }
        // The handler is bound to the constructing thread's Looper, so resumeRunnable runs on that
        // thread.
        mainHandler = new Handler();
        // The three framework callbacks are routed to the handle and log hooks, so the readiness
        // flags and the message channel are updated along with the base class behaviour.
        sessionListener = new CastSessionListener(context) {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                logSessionEnded(session, error);
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                logSessionResumed(session, wasSuspended);
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                handleSessionStarted(session, sessionId);
            }

            @Override
            public void handleSessionStarted(CastSession castSession, String sessionId) {
                super.handleSessionStarted(castSession, sessionId);
                registerMessageChannel(castSession);
            }

            @Override
            public void logConnectReceived() {
                super.logConnectReceived();
                resumePending = true;
                // Readiness is granted 1.5 seconds after the connect, not at once.
                mainHandler.postDelayed(resumeRunnable, 1500L);
            }

            @Override
            public void logSessionResumed(final CastSession castSession, boolean wasSuspended) {
                super.logSessionResumed(castSession, wasSuspended);
                sessionReady = true;
            }

            @Override
            public void logSessionEnded(CastSession castSession, int error) {
                super.logSessionEnded(castSession, error);
                // Cleared before the channel is removed, so runWhenSessionReady queues work again
                // until the next session is ready.
                sessionReady = false;
                unregisterMessageChannel(castSession);
            }
        };

        // Registered here so that session events reach the flags above from construction on.
        registerSessionListener();
    }

    public static synchronized CastManager getInstance(Context context) {
        // The instance is created only when the feature flag is on and Play services are either
        // available or recoverable.
        if (instance == null
                && FeatureFlag.FEATURE_CHROMECAST.isEnabled(context)
                && (PlayServicesUtil.isAvailable(context) || PlayServicesUtil.isRecoverable(context))) {
            AnalyticsEvents.setProperty("GooglePlayServicesVersion", PlayServicesUtil.getInstalledVersion(context));
            try {
                // A RuntimeException leaves instance null, so callers must handle a null return;
                // when Play services can be recovered, the user is prompted.
                instance = new CastManager(context);
            } catch (RuntimeException e) {
                Timber.e(e);
                if (PlayServicesUtil.isRecoverable(context)) {
                    PlayServicesUtil.showPlayServicesPrompt(context);
                }
            }
        }
        return instance;
    }

    private void registerMessageChannel(CastSession castSession) {
        if (castSession != null) {
            try {
                // Messages on this namespace go to the shared CastMessageBus, which passes them to
                // callbacks added through addMessageReceivedCallback.
                castSession.setMessageReceivedCallbacks(
                        "urn:x-cast:com.selnelix.chromecast.cmdchannel",
                        CastMessageBus.getInstance());
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    private void unregisterMessageChannel(CastSession castSession) {
        if (castSession != null) {
            try {
                castSession.removeMessageReceivedCallbacks("urn:x-cast:com.selnelix.chromecast.cmdchannel");
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    protected void addCastStateListener(CastStateListener listener) {
        if (castContext != null) {
            castContext.addCastStateListener(listener);
        }
    }

    protected void removeCastStateListener(CastStateListener listener) {
        if (castContext != null) {
            castContext.removeCastStateListener(listener);
        }
    }

    private void registerSessionListener() {
        if (sessionListener != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener) {
        if (listener != null && sessionManager != null) {
            sessionManager.addSessionManagerListener(listener, CastSession.class);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener) {
        if (listener != null && sessionManager != null) {
            sessionManager.removeSessionManagerListener(listener, CastSession.class);
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        RemoteMediaClient remoteMediaClient = null;
        // Returns null unless there is a current session and it is connected.
        CastSession castSession = sessionManager != null ? sessionManager.getCurrentCastSession() : null;
        if (castSession != null && castSession.isConnected()) {
            remoteMediaClient = castSession.getRemoteMediaClient();
        }
        return remoteMediaClient;
    }

    public CastSession getCurrentSession() {
        return sessionManager != null ? sessionManager.getCurrentCastSession() : null;
    }

    int getCastState() {
        // Without a Cast context the state reads as no devices, which makes isCasting false.
        return castContext != null ? castContext.getCastState() : CastState.NO_DEVICES_AVAILABLE;
    }

    private boolean hasConnectedSession() {
        final CastSession currentSession = getCurrentSession();
        return currentSession != null && currentSession.isConnected();
    }

    public void setAgeRestriction(boolean underEighteen) {
        // Sends "age-restriction:kids" when underEighteen is true and "age-restriction:regular"
        // otherwise, then passes the same flag to the session listener.
        CastHelper.sendMessage(getCurrentSession(), "age-restriction" + (underEighteen ? ":kids" : ":regular"));
        sessionListener.setKidsMode(underEighteen);
    }

    public void pausePlayback() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // Nothing is sent unless the receiver has an active media session.
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) { return; }

        remoteMediaClient.pause();
        remoteMediaClient.queueNext(null);
    }

    public void cancelPlayRequest() {
        CastHelper.sendMessage(getCurrentSession(), "cancelPlayRequest:");
    }

    public void runWhenSessionReady(Runnable runnable) {
        // There are three cases. A connected, ready session runs the action now and returns. A
        // connected session still waiting after a connect, with nothing queued, gets
        // resumeRunnable posted again for 1.5 seconds. In every case but the first, the action is
        // stored and runs on the next resumeRunnable, including when there is no connected
        // session.
        if (hasConnectedSession()) {
            if (sessionReady) {
                runnable.run();
                return;
            } else if (resumePending && pendingAction == null) {
                mainHandler.postDelayed(resumeRunnable, 1500L);
            }
        }
        pendingAction = runnable;
    }

    public void endSession() {
        if (hasConnectedSession() && sessionManager != null) {
            // Passing false ends the session without asking the receiver to stop casting.
            sessionManager.endCurrentSession(false);
        }
    }

    public void loadMedia(MediaInfo mediaInfo, int resumePosition, boolean autoplay,
                          JSONObject customData,
                          ResultCallback<RemoteMediaClient.MediaChannelResult> callback) {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // With no connected session the method returns without loading, and the callback is never
        // called.
        if (remoteMediaClient == null) { return; }

        // The position arrives in seconds and is converted to milliseconds, e.g. 90 becomes 90000;
        // values above 2147483 seconds overflow int.
        pendingLoadResult = remoteMediaClient.load(mediaInfo, new MediaLoadOptions.Builder()
                .setAutoplay(autoplay)
                .setPlayPosition(resumePosition * 1000)
                .setCustomData(customData)
                .build());

        // The callback is given up to 30 seconds before the result times out.
        pendingLoadResult.setResultCallback(callback, 30, TimeUnit.SECONDS);
    }

    public void cancelLoad() {
        if (pendingLoadResult != null) {
            pendingLoadResult.cancel();
        }
    }

    public boolean hasAutoplayNextEpisode() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) { return false; }

        final MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) { return false; }

        final JSONObject customData = mediaInfo.getCustomData();
        // Reads the flag that CastMediaInfoFactory.buildCustomData writes for episode and
        // catalogue-series content; media without that key reports false.
        return customData != null && customData.optBoolean("autoplayNextEpisode", false);
    }

    public void sendParentalPinSuccess() {
        CastHelper.sendMessage(getCurrentSession(), "parentalPinSuccess:");
    }

    public void addMessageReceivedCallback(Cast.MessageReceivedCallback callback) {
        // Callbacks are held by the shared bus that registerMessageChannel attaches to each
        // started session.
        CastMessageBus.getInstance().addCallback(callback);
    }

    public void removeMessageReceivedCallback(Cast.MessageReceivedCallback callback) {
        CastMessageBus.getInstance().removeCallback(callback);
    }

    /**
     * Returns whether the cast state reports any available cast device.
     * @return true unless the cast state is "no devices available", false otherwise.
     */
    public boolean isCasting() {
        return getCastState() != CastState.NO_DEVICES_AVAILABLE;
    }

    /**
     * Whether media for the receiver is being prepared (the loading-media screen is up).
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean getAutoplayEnabled() {
        return autoplayEnabled;
    }

    public void setAutoplayEnabled(boolean autoplayEnabled) {
        this.autoplayEnabled = autoplayEnabled;
    }

    public boolean hasSelectableTracks() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) { return false; }

        final MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) { return false; }

        final List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
        return mediaTracks != null && containsSelectableTrack(mediaTracks);
    }

    /**
     * Returns true on the first text track or on the second audio track; e.g. [audio, video,
     * audio] returns true at the third entry, while [audio, video] returns false.
     */
    private boolean containsSelectableTrack(List<MediaTrack> mediaTracks) {
        int audioTrackCount = 0;
        for (MediaTrack mediaTrack : mediaTracks) {
            if (mediaTrack.getType() == MediaTrack.TYPE_AUDIO) {
                audioTrackCount++;
                if (audioTrackCount > 1) {
                    return true;
                }
            } else if (mediaTrack.getType() == MediaTrack.TYPE_TEXT) {
                return true;
            }
        }
        return false;
    }

    public void addMediaClientCallback(RemoteMediaClient.Callback callback) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // The callback is attached to the current client only; with no connected session it is
            // not registered anywhere.
            remoteMediaClient.registerCallback(callback);
        }
    }

    public void removeMediaClientCallback(RemoteMediaClient.Callback callback) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(callback);
        }
    }
}
