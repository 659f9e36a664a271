/*
 * Drives Yospace advert sessions for playback. initialise stores the config and view and creates a
 * failover manager; prepareAdvert then requests a session, and both its success and failure start
 * a tracker, start failover and resolve the advert callback. The SessionListener field turns
 * advert events into click-through state on the view and forwards them to the config's advert
 * listener. Player states and events go to the tracker, with CLOSED releasing the requester and
 * failover manager and PAUSED blocking clicks. A failover stops the requester and notifies the
 * view through the executor.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertCallback;
import com.sky.playerframework.player.addons.adverts.core.AdvertConfigSource;
import com.sky.playerframework.player.addons.adverts.core.AdvertLoader;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionCallback;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionConfig;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionFactory;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionListener;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionRequester;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionTracker;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.android.hls.analytic.advert.Advert;

import java.util.concurrent.Executor;

public class YospaceAdvertController implements AdvertAddOn<YospaceAdvertConfig>, AdvertLoader, FailoverListener {

    private static final String logTag = YospaceAdvertController.class.getSimpleName();
    private final SessionRequester sessionRequester;
    private SessionFactory sessionFactory;
    private AdvertView adView;
    private YospaceAdvertConfig advertConfig;
    private FailoverStreamManager failoverManager;
    private SessionTracker session;
    private Executor executor;
    /**
     * Set by a PAUSED state and cleared only when a session is created successfully; while set,
     * onAdvertStart leaves the view untouched.
     */
    private boolean paused;
    /**
     * Mirrors the clickable state, so isPlayingAds is true only for an advert that has video
     * clicks and started while not paused.
     */
    private boolean advertPlaying;
    /**
     * Volatile because onAdvertEnd reads it from a task on the executor while advert callbacks
     * write it.
     */
    private volatile Advert currentAdvert;

    /**
     * Every callback reads advertConfig without a null check, so initialise must have run before
     * the session starts sending events.
     */
    SessionListener listener = new SessionListener() {

        @Override
        public void onAdvertBreakStart() {
            if (advertConfig.advertListener != null) {
                advertConfig.advertListener.onAdvertBreakStart();
            }
        }

        @Override
        public void onAdvertStart(final Advert advert) {
            currentAdvert = advert;

            if (adView != null && !paused) {
                boolean hasClicks = hasVideoClicks(advert);
                advertPlaying = hasClicks;
                adView.setAdvertClickable(hasClicks);
                // The click-through URL is read only when the creative has video clicks; otherwise
                // the view gets null.
                adView.setClickThroughUrl(hasClicks ? getClickThroughUrl(advert) : null);
            }
            if (advertConfig.advertListener != null) {
                advertConfig.advertListener.onAdvertStart(advert);
            }
        }

        @Override
        public void onAdvertEnd(final Advert advert) {
            if (adView != null && executor != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Skips if another advert started before this task ran: after A ends and B
                        // starts, currentAdvert is B, so B's clickable state is kept.
                        if (currentAdvert != advert) {
                            return;
                        }
                        advertPlaying = false;
                        adView.setAdvertClickable(false);
                    }
                });
                // Unlike the clickable flag, the click-through URL is cleared at once on the
                // calling thread.
                adView.setClickThroughUrl((String) null);
            }
            if (advertConfig.advertListener != null) {
                advertConfig.advertListener.onAdvertEnd(advert);
            }
        }

        @Override
        public void onAdvertBreakEnd() {
            // Break end clears clickability directly, without the executor and without the advert
            // identity check.
            if (adView != null) {
                advertPlaying = false;
                adView.setAdvertClickable(false);
            }
            if (advertConfig.advertListener != null) {
                advertConfig.advertListener.onAdvertBreakEnd();
            }
        }
    };

    /**
     * This constructor leaves executor null, so onAdvertEnd skips its view updates. A null
     * failover manager lets initialise build one from the config and controller.
     */
    YospaceAdvertController(SessionRequester sessionRequester,
                            SessionFactory sessionFactory,
                            FailoverStreamManager failoverStreamManager) {
        this.sessionRequester = sessionRequester;
        this.sessionFactory = sessionFactory;
        this.failoverManager = failoverStreamManager;
    }

    public YospaceAdvertController(Executor executor) {
        this(new SessionRequester(), new SessionFactory(), null);
        this.executor = executor;
    }

    @Override
    public void initialise(YospaceAdvertConfig addOn,
                           PlaybackController controller,
                           AdvertView view,
                           long maxDuration,
                           String assetId,
                           AdvertConfigSource configSource) {
        advertConfig = addOn;
        adView = view;
        adView.setOnClickAdvertListener(this);
        // An injected or earlier manager is kept, so later initialise calls reuse it with its
        // first config and controller.
        if (failoverManager == null) {
            failoverManager = new FailoverStreamManager(advertConfig, controller);
        }
    }

    @Override
    public void prepareAdvert(final OttPlaybackParams params, final AdvertCallback callback) {

        // The session URL is stored on the params and read back by requestSession as the base of
        // the request.
        params.setAdvertSessionUrl(advertConfig.sessionUrl);
        requestSession(params, callback);
    }

    void requestSession(final OttPlaybackParams params, final AdvertCallback callback) {
        SessionCallback sessionCallback = new SessionCallback() {

            @Override
            public void onSessionCreated(SessionLive session) {
                // A new session resets pausing, so adverts in it can update the view again.
                paused = false;
                startSession(session, params);
                callback.onAdvertsResolved(params);
            }

            @Override
            public void onSessionFailed() {
                // fall back to the session held by the requester
                startSession(sessionRequester.getSession(), params);
                // Both outcomes resolve the callback, so preparation finishes whether or not a new
                // session was created.
                callback.onAdvertsResolved(params);
            }

        };
        // The session URL with csid and vcid added is what goes to the requester as assetId.
        String assetId = appendSessionParams(params.getAdvertSessionUrl());
        // The config carries listener, so the session's advert events arrive in the callbacks
        // above.
        SessionConfig sessionConfig = sessionFactory.createConfig(listener);
        sessionRequester.requestSession(sessionCallback, sessionConfig, assetId, params.getStreamUrl());
    }

    // Adds the csid and vcid query parameters when both are configured.
    private String appendSessionParams(String assetId) {
        if (advertConfig != null) {
            String csid = advertConfig.csid;
            String vcid = advertConfig.vcid;
            StringBuffer newAsset = new StringBuffer(assetId);
            // For assetId "a/live.m3u8" with csid c and vcid v the result is
            // "a/live.m3u8?csid=c&vcid=v&vcid2=v"; an existing query gets "&" instead of "?". With
            // no config the input is returned unchanged.
            if (csid != null && csid.length() > 0 && vcid != null && vcid.length() > 0) {
                if (assetId.contains("?")) {
                    newAsset.append("&");
                } else {
                    newAsset.append("?");
                }
                newAsset.append("csid=");
                newAsset.append(csid);
                newAsset.append("&vcid=");
                newAsset.append(vcid);
                newAsset.append("&vcid2=");
                newAsset.append(vcid);
            }
            assetId = newAsset.toString();
        }
        return assetId;
    }

    void startSession(SessionLive sessionLive, OttPlaybackParams params) {
        // A fresh tracker replaces any earlier one in session.
        session = sessionFactory.createTracker();
        session.start(sessionLive);
        // Only a non-empty player URL starts failover and rewrites the media locator; otherwise
        // the params keep theirs.
        if (sessionLive.getPlayerUrl() != null && sessionLive.getPlayerUrl().length() > 0) {
            // Passing this registers the controller's onFailover as the failover callback.
            failoverManager.startFailover(sessionLive.getPlayerUrl(), params, this);
            params.setMediaLocator(failoverManager.getStreamUrl());
        }
    }

    private boolean hasVideoClicks(Advert advert) {
        return advert.getLinearCreative() != null
                && advert.getLinearCreative().getVideoClicks() != null;
    }

    private String getClickThroughUrl(Advert advert) {
        return advert.getLinearCreative().getVideoClicks().getClickThroughUrl();
    }

    @Override
    public void onPlaybackClosed() {
        release();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState newState) {
        // State changes before the first session are ignored entirely.
        if (session != null) {
            session.onPlayerStateChanged(newState);
            switch (newState) {
                case CLOSED:
                    // CLOSED releases here as well as in onPlaybackClosed, so release can run more
                    // than once.
                    release();
                    break;
                case PAUSED:
                    paused = true;
                    // Pausing disables clicks without touching advertPlaying.
                    adView.setAdvertClickable(false);
                    break;
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackErrorCode error) {

    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        // Needs a started session, since session is only assigned in startSession.
        session.onPlayerEvent(event);
    }

    @Override
    public void onPlaybackPosition(int position) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void onAdvertClicked() {
        // The view opens the click-through link it was given at the advert's start.
    }

    @Override
    public boolean isPlayingAds() {
        return advertPlaying;
    }

    /**
     * Needs initialise to have run, so that failoverManager exists.
     */
    private void release() {
        // The requester is stopped before the failover switch is shut down.
        sessionRequester.stop();
        failoverManager.stop();
    }

    public void onPause() {
        // Only the requester is paused here; the paused flag follows the PAUSED playback state.
        sessionRequester.pause();
    }

    @Override
    public void onFailover() {
        // Called from the failover manager's event handler; the requester is stopped and the view
        // update is posted to the executor.
        sessionRequester.stop();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                adView.onStreamFailover();
            }
        });
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        // not implemented for adverts
        return null;
    }

    public int getMediaType() {
        // not implemented for adverts
        return 1;
    }

    public int getVolume() {
        // not implemented for adverts
        return 0;
    }

    public int getBufferLevel() {
        // not implemented for adverts
        return 0;
    }

    public int getRepeatMode() {
        // A fixed value, as with the other player getters here.
        return 1;
    }

    public int getQuality() {
        // not implemented for adverts
        return 0;
    }

    public long getDuration() {
        // not implemented for adverts
        return 0;
    }

    public int getPosition() {
        // not implemented for adverts
        return 0;
    }
}
