/*
 * Turns callbacks from the video player, ads, cast, network and binge features into calls on the
 * player view, analytics and tracking, for one playing video at a time. bind() must run first,
 * because it pulls nearly every collaborator from the component factory. initTracking,
 * bindControls and setAudioSelection supply further collaborators that later callbacks use without
 * null checks. Playback starts through onPlayerParamsChanged or onVideoReloadRequested and ends in
 * stopPlayback, which clears the player params. The methods share an immutable PlayerModel that is
 * replaced on each change, plus the status, progress and ad-countdown fields that decide how the
 * controls look.
 */
package com.selnelix.player.playback;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.cast.framework.CastSession;
import com.selnelix.NowTvPlayerPosition;
import com.selnelix.analytics.PlaybackAnalytics;
import com.selnelix.cast.CastManager;
import com.selnelix.cast.session.CastSessionListener;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.corecomponents.util.NetworkUtil;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.domain.networkinfo.entity.ConnectionType;
import com.selnelix.domain.networkinfo.repository.NetworkInfoRepository;
import com.selnelix.error.type.CastErrorType;
import com.selnelix.features.FeatureFlag;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.player.AppComponent;
import com.selnelix.player.PlayerComponentFactory;
import com.selnelix.player.PlayerErrorMapper;
import com.selnelix.player.PlayerModel;
import com.selnelix.player.PlayerReadyListener;
import com.selnelix.player.ReactHostLifecycle;
import com.selnelix.player.VideoMetaDataFactory;
import com.selnelix.player.ads.AdsContract.AdsController;
import com.selnelix.analytics.PlayerAnalytics;
import com.selnelix.player.binge.BingeContract.BingeController;
import com.selnelix.player.binge.BingeContract.BingeSource;
import com.selnelix.player.extras.TapController;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.legacy.ads.tracking.LegacyAdsTracker;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlaybackEvent;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.model.error.PlaybackException;
import com.selnelix.player.model.error.PlayerErrorType;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.session.PlayerReadyEvent;
import com.selnelix.player.session.TrackingController;
import com.selnelix.player.sps.ProgressSupplier;
import com.selnelix.player.subtitles.SubtitleController;
import com.selnelix.player.ui.BaseVideoPlayerControlsView;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.player.utils.AudioSelection;
import com.selnelix.player.utils.ColorHelper;
import com.selnelix.player.utils.StreamQualityHelper;
import com.selnelix.player.utils.TimeConverter;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactPolicy;
import com.selnelix.react.StreamPositionUpdater;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.SubtitleAnalytics;
import com.selnelix.view.model.ErrorModel;
import com.sky.playerframework.player.addons.networkmonitor.NetworkMonitor;
import com.sky.playerframework.player.addons.networkmonitor.NetworkState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import eu.sky.atlas.prod.es.R;
import logging.core.Logger;

/**
 * Presenter that drives the player view from playback, ad, cast and network events.
 */
public abstract class PlaybackPresenter implements PlayerReadyListener, PositionContract.View, PlayerContract.PlayerEvents, ReactPolicy.Listener, NetworkMonitor.Listener {
    /**
     * Tick period of the ad countdown timer, so the remaining-seconds label can change once per
     * second.
     */
    private static final int COUNT_DOWN_INTERVAL_MILLIS = 1000;
    protected PlaybackAnalytics analytics;
    /**
     * Set only when an ad countdown starts in onAdvertBreakStart and cleared in onAdvertBreakEnd.
     * While set, applyPlayerStatus does not show the controls and refreshControls does not move
     * focus to the play button.
     */
    boolean inAdBreak;
    protected PlayerContract.PlayerControls playerControls;
    protected PlayerContract.PlayerView playerView;
    /**
     * When set, the next PLAYING or PAUSED state change does not show the controls.
     */
    protected boolean suppressStateHandling;
    /**
     * Replaced rather than changed in place, through PlayerModel.withPlayerParams or
     * PlayerModel.create; its player params are null after stopPlayback.
     */
    PlayerModel playbackState;
    /**
     * Set by onVideoOpened and reset to 0 by resetPlaybackState; updateAdOffsets divides by it
     * only when it is non-zero.
     */
    int durationMillis;
    /**
     * Read by updateAdOffsets, which turns each offset into a fraction of durationMillis; no
     * markers are sent while it is null or empty.
     */
    List<Long> adBreakOffsets;
    private AdsController adsController;
    private PlaybackOverlayContract.Host overlayHost;
    private DisposableWrapper disposables;
    /**
     * While true, setControlsVisibility forces the controls hidden, and playback completion shows
     * binge info instead of resuming the overlay.
     */
    private boolean castActive = false;
    /**
     * Full length of the current ad break in ms; a non-zero value lets updateCountdownForStatus
     * restart the countdown after a pause.
     */
    private long pendingAdDuration;
    /**
     * Keyed by asset id, so a later save for the same asset overwrites the earlier one; handed to
     * the view in onStop.
     */
    private HashMap<String, NowTvPlayerPosition> progressByAssetId = new HashMap<>();
    private CastSessionListener castCallback;
    private PositionContract.PositionTracker positionTracker;
    /**
     * False from onViewCreated until onPlaybackStarted, which decides whether play/pause toggles
     * act on the player or only on pendingPlay.
     */
    private boolean playbackStarted;
    /**
     * Last saved seek bar position, in milliseconds.
     */
    private int seekPosition;
    /**
     * Last progress value other than -1 from onProgressChanged; also read lazily by the position
     * tracker through getProgressValue.
     */
    private int currentProgress;
    /**
     * When set, playback is paused as soon as it starts.
     */
    private boolean pendingPlay;
    /**
     * Set when another video is chosen; the next player params then start from position 0.
     */
    private boolean reloadRequired;
    /**
     * Null until the first setPlayerStatus, so isPaused, isStopped and isRebuffering all return
     * false before then.
     */
    private PlayState playbackStatus;
    private StreamPositionUpdater resumeStore;
    private NetworkMonitor networkMonitor;
    private PlaybackOverlayContract.Controller<BingeModel> overlayController;
    private LinearEventsContract.DownloadStore downloadStore;
    private BingeController bingeController;
    private PlayerComponentFactory componentFactory;
    private PlayerErrorMapper errorMapper;
    private ReactPolicy reactPolicy;
    private ReactHostLifecycle reactLifecycle;
    private NetworkInfoRepository networkInfoRepository;
    private AppComponent appComponent;
    private SubtitleController subtitleController;
    private AudioController audioController;
    private TapController tapController;
    /**
     * Next live item from onWatchLiveChanged, applied and cleared by onLiveStarted.
     */
    private WatchLiveItem pendingLiveItem;
    private BoundaryContract.BoundaryEvents boundaryEvents;
    private RecommendationLoader recommendationLoader;
    /**
     * Kept so releaseRecommendations can cancel the request still in flight; null when nothing is
     * pending.
     */
    private DataRepository<Recommendation> recommendationRequest = null;
    private SubtitleAnalytics subtitleAnalytics;
    private PlayerAnalytics analyticsTracker;
    /**
     * While true, onVideoChanged treats every video as the one already loaded. It is set after a
     * real switch and cleared in onPlaybackStarted.
     */
    private boolean sameVideoLoaded;
    private boolean isLargeScreen;
    /**
     * Holds the last bitrate from onBitrateChanged, copied into external module error events.
     */
    private int playbackVolume;
    private LegacyAdsTracker legacyAdsTracker;
    private TrackingController trackingController;
    /**
     * Null whenever no countdown is running, which is what updateCountdownForStatus checks before
     * restarting one.
     */
    private CountDownTimer adCountdownTimer;
    /**
     * Time left on the ad countdown when it last ticked.
     */
    private long adCountdownRemaining;

    /**
     * Only stores the view-side collaborators; everything that depends on the video is created
     * later in bind.
     */
    public PlaybackPresenter(PlayerContract.PlayerView playerView, AdsController adsController, PlaybackOverlayContract.Host overlayHost, PlayerContract.PlayerControls playerControls, NetworkInfoRepository networkInfoRepository, DisposableWrapper disposables,
                      boolean isLargeScreen) {
        this.playerView = playerView;
        this.adsController = adsController;
        this.overlayHost = overlayHost;
        this.playerControls = playerControls;
        this.networkInfoRepository = networkInfoRepository;
        this.disposables = disposables;
        this.isLargeScreen = isLargeScreen;
    }

    /**
     * Pulls collaborators from the factory in a required order: appComponent must exist before
     * applyReducedQuality, and recommendationLoader before createBingeSession, which passes it on.
     * analytics may come back null, and every later use checks for that.
     */
    @Override
    public void bind(PlayerModel playbackState, BingeSource bingeSource, PlayerComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
        this.playbackState = playbackState;
        appComponent = componentFactory.getAppComponent();
        networkMonitor = componentFactory.getNetworkMonitor();
        reactPolicy = componentFactory.getReactFeedback();
        resumeStore = componentFactory.getReactBridge();
        reactLifecycle = componentFactory.createPlaybackSource(playbackState);
        subtitleAnalytics = componentFactory.createVideoSession(playbackState.getVideoMetaData());
        legacyAdsTracker = componentFactory.createLegacyAdsTracker(playbackState.getAdSmartConfig());
        boundaryEvents = componentFactory.getBoundaryEvents();
        downloadStore = componentFactory.getDownloadStore();
        // Rewrites the stream URL for the chosen quality before anything reads the player params.
        applyReducedQuality(playbackState.getPlayerParams());
        recommendationLoader = componentFactory.getTelephonyHelper();
        bingeController = createBingeSession(playbackState,
                                             bingeSource,
                                             componentFactory);
        errorMapper = componentFactory.getErrorMapper();
        analytics = componentFactory.createAnalytics(playbackState, isPlayingOffline());

        if (analytics != null) {
            analytics.onSessionStart();
        }
    }


    /**
     * Builds the binge controller from the source, the recommendation loader already assigned in
     * bind, and whether the content is shortform.
     */
    private BingeController createBingeSession(PlayerModel playerModel, BingeSource bingeSource, PlayerComponentFactory componentFactory) {
        return componentFactory.createBingeSession(bingeSource, recommendationLoader, isShortform());
    }

    /**
     * Must run before onPlaybackStarted, stopPlayback or onCastActiveChanged, which call
     * analyticsTracker without a null check. The play start is tracked only when both params and
     * video exist, with the params' play position as the start offset.
     */
    @Override
    public void initTracking(boolean autoPlay) {
        analyticsTracker = componentFactory.getPlayerAnalytics();
        trackingController = componentFactory.getTrackingController();

        if (getPlayerParams() != null && getCurrentVideo() != null) {
            analyticsTracker.trackPlayStart(getCurrentVideo(), getPlayerParams().getPlayPosition().longValue(), autoPlay, null);
        }
    }

    @Override
    public void onCloseRequested() {
        playerView.showEndCard();
    }

    /**
     * For shortform content, the next PLAYING or PAUSED state change will not bring up the
     * controls over the loading indicator.
     */
    @Override
    public void showLoadingState() {
        playerView.showLoadingIndicator();

        if (isShortform()) {
            suppressStateHandling = true;
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        playerView.setFullscreen(fullscreen);
    }

    @Override
    public void applyPlaybackConfig() {
        playerView.applyPlaybackConfig(playbackState.getAdSmartConfig());
    }

    /**
     * Runs only when the reduced-quality feature is supported. It picks REDUCED or STANDARD from
     * the app setting, rewrites the URL with StreamQualityHelper and stores a rebuilt params
     * object, so earlier references to the params keep the old URL.
     */
    private void applyReducedQuality(PlayerParams playerParams) {
        if (getFeatures().isSupported(FeatureFlag.FEATURE_REDUCED_QUALITY_STREAMING)) {
            StreamQualityHelper.StreamQuality streamQuality = appComponent.isReducedQualityStreaming() ? StreamQualityHelper.StreamQuality.REDUCED
                : StreamQualityHelper.StreamQuality.STANDARD;

            String newUrl = StreamQualityHelper.applyQuality(playerParams.getUrl(), streamQuality);

            updatePlayerParams(playerParams.toBuilder().setUrl(newUrl).build());
        }
    }

    public Context getContext() {
        return playerControls.getContext();
    }

    /**
     * Resets playbackStarted so that play/pause toggles before the first frame only flip
     * pendingPlay.
     */
    @Override
    public void onViewCreated() {
        updateControlsData();
        initCast();
        initOverlayController();

        playbackStarted = false;

        updateDownloadState();
    }

    /**
     * The subtitle controller is created only when the React config loader is ready and has
     * playerLanguageDefaults. Otherwise it stays null, and the subtitle steps in onPlaybackStarted
     * and onActivityPaused are skipped.
     */
    @Override
    public void bindControls(VideoPlayerControlsView controlsView) {
        final ReadableMap playerLanguageDefaults = ReactServices.getConfigLoader().isReady() ? (ReadableMap) ReactServices.getConfigLoader().getValue("playerLanguageDefaults") : null;

        if (playerLanguageDefaults != null) {
            subtitleController = componentFactory.createSubtitleController(controlsView, subtitleAnalytics, playerLanguageDefaults.getString("subtitle"));
        }
    }

    /**
     * The saved audio language falls back to an empty string when the config is not ready or has
     * no "audio" key. onPlaybackStarted calls audioController without a null check, so this must
     * run before playback starts.
     */
    @Override
    public void setAudioSelection(AudioSelection audioSelection) {
        final ReadableMap playerLanguageDefaults = ReactServices.getConfigLoader().isReady() ? (ReadableMap) ReactServices.getConfigLoader().getValue("playerLanguageDefaults") : null;
        String lastSavedLanguageCode =
            playerLanguageDefaults != null && playerLanguageDefaults.hasKey("audio") ? playerLanguageDefaults.getString("audio") : "";
        audioController = componentFactory.createAudioController(audioSelection, lastSavedLanguageCode);
    }

    /**
     * Makes the view ready, shows the NBA overlay or resets the host when no overlay controller
     * exists, refreshes the controls and then subscribes to interruption changes. Offline playback
     * skips the React host resume.
     */
    @Override
    public void onViewBound(PlayerReadyEvent playerReadyEvent) {
        if (isLargeScreen) {
            playerView.attachPlaybackView(playerReadyEvent);
        }
        playerView.onViewReady();

        if (!isPlayingOffline()) {
            reactLifecycle.onHostResumed();
        }

        if (overlayController != null) {
            overlayController.showOverlay();
        } else {
            overlayHost.reset();
        }

        refreshControls();

        playerView.showPlayerUi();

        // The subscription is added to disposables, so it ends with them; each emission goes to
        // handlePlaybackStatus and errors are only logged.
        if (componentFactory.getInterruptionMonitor() != null) {
            disposables.add(componentFactory
                                .getInterruptionMonitor()
                                .observeInterruptions()
                                .subscribe(online -> handlePlaybackStatus(online), Logger::error));
        }
    }

    /**
     * When true after playback has started on non-linear content, the player pauses at once.
     * Before start, or on linear content, it only sets pendingPlay so onPlaybackStarted pauses
     * later. When false, any pending pause is dropped.
     */
    private void handlePlaybackStatus(boolean visible) {
        if (visible) {
            if (playbackStarted && VideoType.LINEAR_OTT != playbackState.getVideoMetaData().getVideoType()) {
                playerView.pausePlayer();
                pendingPlay = false;
            } else {
                pendingPlay = true;
            }
        } else {
            pendingPlay = false;
        }
    }

    /**
     * Registers the cast callback and starts the network monitor.
     */
    @Override
    public void onResume() {
        // getInstance can return null, for example when cast is unavailable, so registration is
        // skipped then.
        CastManager castManager = CastManager.getInstance(getContext());
        if (castManager != null) {
            castManager.addSessionManagerListener(castCallback);
        }

        networkMonitor.addCastStateListener(this, getContext());
        networkMonitor.start();
    }

    /**
     * Undoes onResume: stops the binge timer, removes the cast listener, detaches the view,
     * cancels the recommendation request and stops the network monitor.
     */
    @Override
    public void onPause() {
        stopBingeTimer();

        final CastManager castManager = CastManager.getInstance(getContext());

        if (castManager != null) {
            castManager.removeSessionManagerListener(castCallback);
        }

        playerView.onViewDetached();
        releaseRecommendations();
        networkMonitor.stop();
    }

    /**
     * stopPlayback first saves the seek position into progressByAssetId, which is then handed back
     * to the view for non-linear content that has a positive position and a known seek bar length.
     */
    @Override
    public void onStop() {
        stopPlayback();
        if (!isLinear() && getSeekPosition() > 0 && playerView.getControlsView().getSeekBarMaxValue() > 0) {
            playerView.restorePlaybackState(progressByAssetId);
        }

        playerView.onStopped();

        if (isLargeScreen) {
            playerView.onFullscreenEnabled();
        }
        playerView.refreshControls();
        playerView.resetPlayer();
    }

    /**
     * Saves the seek position while the params still exist, then pauses the React host unless
     * playing a local file.
     */
    @Override
    public void onHostDestroy() {
        VideoPlayerControlsView controlsView = playerView.getControlsView();

        if (controlsView != null) {
            saveSeekPosition(controlsView);
        }

        if (!isPlayingOffline()) {
            reactLifecycle.onHostPaused();
        }
    }

    @Override
    public VideoMetaData getCurrentVideo() {
        return playbackState.getVideoMetaData();
    }

    @Override
    public void updateColorPalette() {
        playerView.setPalette(playbackState.getVideoMetaData().getColorPalette().primary());
    }

    /**
     * A same-video call only refreshes the controls. A real switch stops the current session,
     * shows the spinner and the new metadata, and resets the overlay. setSuppressed(true) makes
     * repeat calls no-ops until onPlaybackStarted.
     */
    @Override
    public void onVideoChanged(VideoMetaData video) {
        if (isSameVideo(video)) {
            refreshControls();

            return;
        }

        setSuppressed(true);

        stopPlayback();

        refreshControls();

        playerView.showSpinner();

        updateDownloadState();

        displayVideo(video);

        if (overlayController != null) {
            overlayController.reset();
        }
    }

    /**
     * Marks playback as started and brings the view to the playing state, then applies any pause
     * requested before start, subtitle and audio preferences, and the playback info, and finally
     * reports to both analytics sinks.
     */
    @Override
    public void onPlaybackStarted() {
        Logger.debug("onPlaybackStarted");

        playbackStarted = true;

        playerView.setPlayingState();

        // Linear streams mark the download store as started here; startPlayback marks it stopped
        // before each new start.
        if (getCurrentVideo().getVideoType() == VideoType.LINEAR_OTT) {
            downloadStore.markStarted();
        }

        if (!playerView.getControlsView().isShown()) {
            playerView.showControls();
        }

        if (isLargeScreen) {
            playerView.updateSubtitleTrack();
        }

        // Honours a pause requested by the user or an interruption before the first frame;
        // analytics sees it as a pause.
        if (pendingPlay) {
            if (analytics != null) {
                analytics.onPause();
            }

            playerView.pausePlayer();
            pendingPlay = false;
        }

        // Subtitles are picked from the video language only when subtitles are supported and the
        // language selector feature is not.
        if (subtitleController != null && getFeatures().isSupported(FeatureFlag.FEATURE_SUBTITLES) && !getFeatures().isSupported(FeatureFlag.FEATURE_PLAYER_LANGUAGE_SELECTOR)) {
            subtitleController.selectSubtitle(playbackState.getVideoMetaData().getLanguage());
        }

        audioController.applySavedLanguage();

        // Ends the same-video suppression set in onVideoChanged, so the next onVideoChanged
        // compares metadata again.
        setSuppressed(false);

        playerView.setPlaybackInfo(true,
                                   getCurrentVideo().getChannelName(),
                                   getCurrentVideo().getTitle());

        if (analytics != null) {
            analytics.onPlaybackStarted();
        }

        analyticsTracker.trackPlaybackStarted(getContext(), playbackState.getVideoMetaData());
    }

    @Override
    public void onBufferingEnded() {
        if (!isPlayingOffline()) {
            reactLifecycle.observeReactInstance();
        }
    }

    /**
     * Rebuilds the static control data from the current metadata: gradient and progress colours,
     * title, logo and live or VOD layout.
     */
    protected void updateControlsData() {
        final VideoMetaData videoMetaData = playbackState.getVideoMetaData();
        final int startColor = ColorHelper.getStartColor(videoMetaData.getColorPalette(), getContext());
        final int endColor = ColorHelper.getEndColor(videoMetaData.getColorPalette(), getContext());
        playerView.getControlsView().setGradientColors(startColor, endColor);
        final int remainingProgressColor = ContextCompat.getColor(getContext(), R.color.player_scrubbing_bar_remaining_progress);
        final int adMarkdownColor = ContextCompat.getColor(getContext(), R.color.player_scrubbing_bar_ad_markdown);
        playerView.getControlsView().setProgressColors(remainingProgressColor, adMarkdownColor);

        // The episode title is used only when both the series name and the episode title are
        // non-empty; otherwise the plain title.
        if (!TextUtils.isEmpty(videoMetaData.getSeriesName()) && !TextUtils.isEmpty(videoMetaData.getEpisodeTitle())) {
            playerView.getControlsView().setVideoTitle(videoMetaData.getEpisodeTitle());
        } else {
            playerView.getControlsView().setVideoTitle(videoMetaData.getTitle());
        }

        if (!isShortform()) {
            playerView.getControlsView().setChannelLogo(videoMetaData.getChannelLogoUrl());
        }

        if (isLinear()) {
            // Linear content gets its start and end times, read as seconds, and this presenter as
            // listener.
            playerView.getControlsView().setupLiveInfo(videoMetaData.getStartTime(), videoMetaData.getEndTime(), TimeUnit.SECONDS, isNbaEnabled(), this);
        } else {
            playerView.getControlsView().showVodControls();
        }
    }

    /**
     * Ordered steps: the position tracker restarts, the new params are stored, the quality rewrite
     * is applied to them, and the play position is forced to 0 if another video was chosen.
     * reloadRequired is cleared only after startPlayback, so it applies to exactly one params
     * change. A blocked video stops before any of this.
     */
    @Override
    public void onPlayerParamsChanged(PlayerParams params, boolean autoPlay) {
        if (!canPlay(getCurrentVideo())) {
            playerView.showBlockedMessage();

            return;
        }

        startProgressUpdates();

        updatePlayerParams(params);

        applyReducedQuality(playbackState.getPlayerParams());

        if (reloadRequired && hasPlayerParams()) {
            updatePlayerParams(getPlayerParams().toBuilder().setPlayPosition(0L).build());
        }

        startPlayback(autoPlay);

        reloadRequired = false;
    }

    /**
     * Null params are allowed; stopPlayback uses that to clear the session.
     */
    private void updatePlayerParams(PlayerParams playerParams) {
        this.playbackState = PlayerModel.withPlayerParams(this.playbackState, playerParams);
    }

    /**
     * Stores the params' play position as the resume point, which requires non-null params. A
     * paused player resumes in place; otherwise the params are loaded, which starts a new load.
     */
    @Override
    public void onPlaybackRequested() {
        if (getPlayerParams() != null) {
            Logger.info("Starting playback of URL %s", getPlayerParams().getUrl());
        }

        saveResumePosition();

        if (isPaused()) {
            if (analytics != null) {
                analytics.onResume();
            }
            playerView.startPlaybackNow();
        } else {
            playerView.loadPlayerParams(getPlayerParams());
        }

        updateControlsState();
    }

    /**
     * Before the first frame only pendingPlay is toggled: becoming pending shows the play button,
     * and a user action also shows the end card. After start, a paused player resumes, linear
     * content shows the end card instead of pausing, and VOD pauses.
     */
    @Override
    public void onPlayPauseToggled(boolean fromUser) {
        if (!playbackStarted) {
            pendingPlay = !pendingPlay;

            if (pendingPlay) {
                playerView.getControlsView().showPlayButton();

                if (fromUser) {
                    playerView.showEndCard();
                }
            } else {
                updateControlsState();
            }
        } else {
            if (isPaused()) {
                onPlaybackRequested();
            } else if (isLinear()) {
                playerView.showEndCard();
            } else {
                if (analytics != null) {
                    analytics.onPause();
                }

                playerView.pausePlayer();
            }
        }
    }

    /**
     * Updating the duration also recomputes the ad markers, because they are fractions of it.
     */
    private void setDuration(int durationMillis) {
        this.durationMillis = durationMillis;

        updateAdOffsets();
    }

    private int getSeekPosition() {
        return seekPosition;
    }

    /**
     * seekPosition / 1000 is integer division before the round, so 2999 ms gives 2 seconds.
     */
    private int getSeekPositionSeconds() {
        return Math.round(getSeekPosition() / 1000);
    }

    private PlayerParams getPlayerParams() {
        return playbackState.getPlayerParams();
    }

    /**
     * Order matters: download state and tracking session first, then control data and a cleared
     * recommendation loader. The NBA setup runs only for autoplay. Then the binge timer starts,
     * the overlays are shown, and the player is shown or an initialisation error is reported.
     */
    private void startPlayback(boolean autoPlay) {
        if (getCurrentVideo().getVideoType() == VideoType.LINEAR_OTT) {
            downloadStore.markStopped();
        }

        if (trackingController != null && !isShortform()) {
            trackingController.startSession(playbackState.getVideoMetaData(), playbackState.getPlayerParams().getAnalyticsId());
        }

        updateControlsData();
        recommendationLoader.clear();

        // With NBA enabled and autoplay, setupPlayback rebuilds the controls, palettes,
        // recommendations and binge session, and the overlay is reset to match.
        if (isNbaEnabled() && autoPlay) {
            setupPlayback();

            if (overlayController != null) {
                overlayController.reset();
            }
        }

        bingeController.start();

        initialiseWithRetry();

        // If the view reports the player is not ready, an initialisation error is shown instead;
        // linear playback also requests a license once shown.
        if (playerView.isPlayerReady()) {
            if (trackingController != null && !isShortform()) {
                trackingController.onStreamUrl(getPlayerParams().getUrl());
            }

            playerView.showPlayer();

            if (isLinear()) {
                requestLicense();
            }
        } else {
            showError(errorMapper.errorModelForName(PlayerErrorType.PLAYBACK_INITIALIZATION_ERROR));
        }

        // The ad tracker receives the value from getPlaybackPosition, which comes from
        // componentFactory.currentTimeMillis().
        if (legacyAdsTracker != null) {
            legacyAdsTracker.onSessionStart(getPlaybackPosition());
        }
    }

    /**
     * If showing the overlays throws PlaybackException, the player is reset and the overlays are
     * shown once more; a second exception propagates to the caller.
     */
    private void initialiseWithRetry() {
        try {
            showPlaybackError();
        } catch (PlaybackException ex) {
            playerView.resetPlayer();
            showPlaybackError();
        }
    }

    /**
     * Three paths: existing params replay immediately with fresh progress updates; a download
     * without params asks to resume at the saved seconds; anything else shows preparing and the
     * metadata, waiting for new params.
     */
    @Override
    public void onVideoReloadRequested(boolean autoPlay) {
        if (!canPlay(getCurrentVideo())) {
            playerView.showBlockedMessage();

            return;
        }

        if (hasPlayerParams()) {
            startPlayback(autoPlay);

            startProgressUpdates();
        } else if (isDownload()) {
            playerView.showResumeDialog(playbackState.getVideoMetaData(), getSeekPositionSeconds());
        } else {
            playerView.showPreparing();

            updateDownloadState();

            displayVideo(playbackState.getVideoMetaData());
        }
    }

    private boolean hasPlayerParams() {
        return getPlayerParams() != null;
    }

    /**
     * Short-circuit order: allowed when mobile streaming is not restricted, or when the video has
     * a download id, and only then is the connection checked. blockingGet waits on the calling
     * thread for the connectivity result, and only Wi-Fi passes.
     */
    private boolean canPlay(VideoMetaData videoMetaData) {
        return !appComponent.isStreamOverMobileDataRestricted() ||
            videoMetaData.getDownloadId() != null ||
            networkInfoRepository.checkConnectivityType().blockingGet() == ConnectionType.WIFI;
    }

    private void setSuppressed(boolean value) {
        sameVideoLoaded = value;
    }


    /**
     * Either the suppression flag or equal metadata counts as the same video.
     */
    private boolean isSameVideo(VideoMetaData video) {
        return sameVideoLoaded ||
            playbackState.getVideoMetaData().equals(video);
    }

    private void displayVideo(VideoMetaData video) {
        showVideo(video);
    }

    protected void showVideo(VideoMetaData videoMetaData) {
        playerView.showVideoMetadata(videoMetaData);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (subtitleController != null) {
            subtitleController.release();
        }
    }

    /**
     * Ignored until params exist. It stores the duration and ad markers; non-linear content also
     * gets the seek bar maximum and binge preparation in ms. Controls are hidden over the video,
     * tracking gets the URL ("" when absent), and the NBA overlay is started.
     */
    @Override
    public void onVideoOpened(int durationMillis) {
        Logger.debug("onVideoOpened");

        if (getPlayerParams() == null) {
            return;
        }
        playbackState = PlayerModel.withPlayerParams(playbackState, getPlayerParams());

        String mediaUrl = getPlayerParams().getUrl() != null ?
            getPlayerParams().getUrl() :
            "";

        setDuration(durationMillis);

        if (!isLinear()) {
            if (playerView.getControlsView() != null) {
                playerView.getControlsView().setSeekBarMaxValue(durationMillis);
            }

            bingeController.prepare(getCurrentVideo(), this.durationMillis, TimeUnit.MILLISECONDS);
        }

        if (playerView.getControlsView() != null) {
            setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS);
        }

        if (trackingController != null && !isShortform()) {
            trackingController.onVideoOpened(mediaUrl, isLinear());
        }

        updatePlaybackSession();
    }

    /**
     * Supplied by subclasses; applyPlayerStatus uses it while loading or rebuffering.
     */
    abstract BaseVideoPlayerControlsView.ControlsVisibility getControlsVisibility();

    /**
     * Each offset is divided by the duration to get a position from 0 to 1 along the seek bar: an
     * offset of 600000 in a 1800000 ms video gives about 0.333.
     */
    private void updateAdOffsets() {
        if (durationMillis != 0 && adBreakOffsets != null && !adBreakOffsets.isEmpty()) {
            List<Float> adOffsets = new ArrayList<>();

            for (Long offset : adBreakOffsets) {
                float adOffset = offset.floatValue() / durationMillis;
                adOffsets.add(adOffset);
            }

            adsController.setAdBreakMarkers(adOffsets);
        }
    }

    /**
     * The countdown, inAdBreak and the ads controller start only when the show_ad_countdown
     * resource is true and a duration is given; otherwise only the legacy tracker sees the break.
     */
    @Override
    public void onAdvertBreakStart(Long durationMs) {
        Logger.debug("onAdvertBreakStart");

        if (legacyAdsTracker != null) {
            legacyAdsTracker.onAdBreakStart(getPlaybackPosition());
        }

        if (getContext().getResources().getBoolean(R.bool.show_ad_countdown) && durationMs != null) {
            pendingAdDuration = durationMs;
            startAdCountdown(durationMs, durationMs);
            inAdBreak = true;
            adsController.onAdBreakStarted();
        }
    }

    /**
     * duration is the whole break length used for the fraction, while durationMs is how long this
     * timer runs. They are equal on a fresh break and differ when updateCountdownForStatus resumes
     * with the time left.
     */
    private void startAdCountdown(long duration, long durationMs) {
        adCountdownTimer = new CountDownTimer(durationMs, COUNT_DOWN_INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                adCountdownRemaining = millisUntilFinished;
                // millisUntilFinished / 1000L is long division, so the ceil has no effect and the
                // label is whole seconds plus one: 4500 ms gives 4 + 1 = 5, and 999 ms gives 1.
                int roundedMillis = Double.valueOf(Math.ceil(millisUntilFinished / 1000L)).intValue() + 1;
                // The fraction is remaining over the whole break: 4500 ms left of 30000 gives
                // 0.15.
                updateAdCountdown((float) millisUntilFinished / duration, String.valueOf(roundedMillis));
            }

            @Override
            public void onFinish() {
                // The final update shows a 0 fraction and a "0" label.
                updateAdCountdown(0, String.valueOf(0));
            }
        }.start();
    }

    public void updateAdCountdown(float v, String data) {
        adsController.updateCountdown(v, data);
    }

    @Override
    public void onAdvertStart(String s) {
        Logger.debug("onAdvertStart: %s", s);

        if (legacyAdsTracker != null) {
            legacyAdsTracker.onAdStart(s);
        }
    }

    @Override
    public void onAdvertEnd(String s) {
        Logger.debug("onAdvertEnd: %s", s);
    }

    /**
     * Clearing pendingAdDuration together with the timer stops updateCountdownForStatus from
     * starting another countdown on the next PLAYING state.
     */
    @Override
    public void onAdvertBreakEnd() {
        Logger.debug("onAdvertBreakEnd");

        if (legacyAdsTracker != null) {
            legacyAdsTracker.onAdBreakEnd(getPlaybackPosition());
        }
        inAdBreak = false;
        pendingAdDuration = 0;
        if (adCountdownTimer != null) {
            adCountdownTimer.cancel();
            adCountdownTimer = null;
        }
        adsController.onAdBreakEnded();
    }

    @Override
    public boolean isInAdBreak() {
        return inAdBreak;
    }

    /**
     * Keeps the bitrate for error reports and forwards it to analytics when present.
     */
    @Override
    public void onBitrateChanged(int bitrate) {
        playbackVolume = bitrate;

        if (analytics != null) {
            analytics.onBitrateChanged(bitrate);
        }
    }

    /**
     * Builds a legacy tracker event carrying the last bitrate, the getPlaybackPosition value and
     * the connection type; the play state is always set to PLAYING.
     */
    @Override
    public void onExternalModuleError(Map<String, ?> map) {
        Logger.debug("onExternalModuleError %s", map);

        if (legacyAdsTracker != null) {
            LegacyAdsTracker.ExternalModuleError event = new LegacyAdsTracker.ExternalModuleError();
            event.setData(map);
            event.setBitrate(playbackVolume);
            event.setPosition(getPlaybackPosition());
            event.setPlayState(PlayState.PLAYING);
            event.setNetworkType(NetworkUtil.getCurrentConnectionType(playerControls.getContext()));

            legacyAdsTracker.onExternalModuleError(event);
        }
    }

    /**
     * Returns the component factory's currentTimeMillis(), not a position read from the player.
     */
    private long getPlaybackPosition() {
        return componentFactory.currentTimeMillis();
    }

    /**
     * Requests only with a context, an application context and a non-empty content id. The content
     * type is lowercased, or null when the metadata has none, and this presenter receives the
     * result as listener.
     */
    @Override
    public void requestLicense() {
        final String contentId = playbackState.getVideoMetaData().getContentId();
        final Context context = getContext();
        if (context != null) {
            final Context applicationContext = context.getApplicationContext();
            if (!TextUtils.isEmpty(contentId) && applicationContext != null) {
                final String contentType = playbackState.getVideoMetaData().getContentType() != null ? playbackState.getVideoMetaData().getContentType().getValue().toLowerCase() : null;
                reactPolicy.request(applicationContext, contentId, contentType, this, false);
            }
        }
    }

    private void showPlaybackError() {
        playerView.showOverlays();
    }

    /**
     * Resets the seek bar and controls, cancels any earlier recommendation request, then applies
     * the palette to slots 2 and 1. Slot 3 follows when recommendations arrive and slot 0 when a
     * series endpoint exists. The next-episodes session is fetched without a listener and handed
     * to the overlay controller.
     */
    private void setupPlayback() {
        playerView.resetSeekBar();
        playerView.getControlsView().resetControls();
        releaseRecommendations();

        final ColorPalette colorPalette = playbackState.getVideoMetaData().getColorPalette();
        playerView.getControlsView().setColorPalette(colorPalette);
        playerView.getControlsView().updateExpandButtons();
        // Linear content gets the linear layout and no recommendations; VOD loads them.
        if (isLinear()) {
            playerView.getControlsView().setupForLinear();
        } else {
            playerView.getControlsView().setupForVod();
            loadRecommendations(colorPalette);
        }
        playerView.applyPalette(2, colorPalette);
        playerView.applyPalette(1, colorPalette);

        DataRepository<BingeModel> bingeSession = recommendationLoader.getNextEpisodes(playbackState.getVideoMetaData());
        bingeSession.fetchData(null);
        loadBingeContent(colorPalette);

        playerView.bindVideo(playbackState.getVideoMetaData(), recommendationLoader, isLinear(), appComponent);

        if (overlayController != null) {
            overlayController.attach(bingeSession);
        }
    }

    /**
     * Skipped when the video has no endpoint. The request is kept so releaseRecommendations can
     * cancel it; an empty result or an error leaves palette slot 3 untouched.
     */
    protected void loadRecommendations(ColorPalette colorPalette) {
        if (playbackState.getVideoMetaData().getEndpoint() != null) {
            recommendationRequest = recommendationLoader.getRecommendations(playbackState.getVideoMetaData());
            recommendationRequest.fetchData(new DataRepository.RequestListener<Recommendation>() {
                @Override
                public void onSuccess(List<Recommendation> data) {
                    if (!data.isEmpty()) {
                        playerView.applyPalette(3, colorPalette);
                    }
                }

                @Override
                public void onError(DataRepository.RequestError e) {
                }
            });
        }
    }

    /**
     * Binge content is fetched only for videos with a series endpoint, and without a listener.
     */
    private void loadBingeContent(ColorPalette colorPalette) {
        if (!TextUtils.isEmpty(playbackState.getVideoMetaData().getSeriesEndpoint())) {
            playerView.applyPalette(0, colorPalette);

            recommendationLoader.getBingeContent(playbackState.getVideoMetaData()).fetchData(null);
        }
    }

    /**
     * Cancels and forgets the pending request so a late result cannot apply a palette to a later
     * video.
     */
    private void releaseRecommendations() {
        if (recommendationRequest != null) {
            recommendationRequest.cancelRequests();
            recommendationRequest = null;
        }
    }

    public boolean isPaused() {
        return playbackStatus == PlayState.PAUSED;
    }

    /**
     * Reads the video type from the player params, not the metadata, so it is false after
     * stopPlayback clears them. A NullPointerException inside is logged and also treated as not
     * linear.
     */
    @Override
    public boolean isLinear() {
        try {
            return playbackState.getPlayerParams() != null &&
                playbackState.getPlayerParams().getVideoType() == VideoType.LINEAR_OTT;
        } catch (NullPointerException npe) {
            Logger.warn("It is a Linear asset %s", npe.getMessage());
        }
        return false;
    }

    @Override
    public void onAnalyticsEvent(int eventId, boolean autoplay) {
        analyticsTracker.trackBingeAction(getCurrentVideo(), durationMillis, eventId, autoplay);
    }

    private void updateControlsState() {
        if (playerView.getControlsView() != null) {
            if (isLinear()) {
                playerView.getControlsView().showLiveControls();
            } else {
                playerView.getControlsView().showVodControls();
            }
        }
    }

    /**
     * -1 means no position is available and only refreshes the download state. A real value is
     * stored and sent to analytics; while rebuffering the controls are not updated.
     */
    @Override
    public void onProgressChanged(int progress) {
        if (progress != -1) {
            currentProgress = progress;

            if (analytics != null) {
                analytics.onProgress(currentProgress);
            }

            if (isRebuffering()) {
                updateDownloadState();
            } else {
                updateProgress(progress);
            }

        } else {
            updateDownloadState();
        }
    }

    /**
     * For VOD the remaining time is the seek bar maximum minus progress: 1800000 - 1200000 =
     * 600000 ms, fed to the binge timer and the overlay. Live content only refreshes its live
     * progress.
     */
    private void updateProgress(int progress) {
        Logger.debug("Progress: %d", progress);

        if (playerView.getControlsView() != null) {
            if (isLinear()) {
                playerView.getControlsView().updateLiveProgress();
            } else {
                final int remaining = playerView.getControlsView().getSeekBarMaxValue() - currentProgress;
                updateSeekBar();
                seekBingeTimer(remaining);

                if (overlayController != null) {
                    overlayController.updateTime(remaining, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    protected void updateSeekBar() {
        playerView.getControlsView().setSeekBarCurrentValue(currentProgress);
    }

    /**
     * KILLED is mapped to STOPPED in setPlayerStatus, so it counts here as well.
     */
    public boolean isStopped() {
        return playbackStatus == PlayState.STOPPED ||
            playbackStatus == PlayState.FINISHED;
    }

    private Integer getProgressValue() {
        return currentProgress;
    }

    /**
     * Stops any previous tracker first so only one runs. The supplier reads currentProgress on
     * each call rather than copying it.
     */
    private void startProgressUpdates() {
        cancelProgressUpdates();
        positionTracker = createPositionTracker(this::getProgressValue);
        positionTracker.start();
    }

    /**
     * The listener's start and failure callbacks forward to the log* methods, which hold the
     * behaviour. A connect marks cast active and redisplays the current video; a session end
     * clears cast. Created on each onViewCreated and registered in onResume.
     */
    protected void initCast() {
        castCallback = new CastSessionListener(getContext()) {
            @Override
            public void onSessionStartFailed(CastSession session, int errorCode) {
                logSessionStartFailed(session, errorCode);
            }

            @Override
            public void onSessionStarting(CastSession session) {
                logSessionStarting(session);
            }

            @Override
            public void logSessionStarting(CastSession session) {
                // The local session is stopped only when the view reports a cast connection;
                // controls are hidden and the download state refreshed.
                if (playerView.isCastConnected()) {
                    stopPlayback();

                    setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS);

                    updateDownloadState();
                }
            }

            @Override
            public void logConnectReceived() {
                super.logConnectReceived();
                onCastActiveChanged(true);
                restartPlayback(playbackState.getVideoMetaData());
            }

            @Override
            public void logSessionEnded(CastSession session, int error) {
                onCastActiveChanged(false);
            }

            @Override
            public void logSessionStartFailed(CastSession session, int errorCode) {
                // A failed cast start returns the view to the playing state and shows the end
                // card.
                playerView.setPlayingState();
                playerView.showEndCard();
            }
        };

        // Receives whether the video plays from a local path.
        castCallback.setKidsMode(isPlayingOffline());
    }

    /**
     * Stops the binge countdown before showing the metadata so it does not fire during the
     * handover.
     */
    private void restartPlayback(VideoMetaData videoMetaData) {
        stopBingeTimer();
        showVideo(videoMetaData);
    }

    private void stopBingeTimer() {
        bingeController.stop();
    }

    /**
     * Acts only while the view reports an active player. The seek position is saved before the
     * params are cleared, because saveSeekPosition needs them. Then the state is reset and the
     * tracking and analytics sessions are closed.
     */
    @Override
    public void stopPlayback() {
        if (playerView.isPlayerActive()) {
            VideoPlayerControlsView controlsView = playerView.getControlsView();
            if (controlsView != null) {
                saveSeekPosition(controlsView);
            }

            playerView.hideControlsOverlay();

            // After this, getPlayerParams is null, isLinear is false and onVideoReloadRequested
            // takes the metadata path.
            updatePlayerParams(null);

            resetPlaybackState();

            if (trackingController != null && !isShortform()) {
                trackingController.endSession();
            }

            if (analytics != null) {
                analytics.onStop();
            }

            analyticsTracker.trackPlaybackStopped();
        }
    }

    /**
     * Saves the raw position to the resume store only while params exist. For non-linear content
     * it also records a percentage: 30000 * 100 / 120000 = 25, by integer division, together with
     * the seconds value.
     */
    private void saveSeekPosition(VideoPlayerControlsView controlsView) {
        if (playbackState.getPlayerParams() != null) {
            seekPosition = controlsView.getSeekBarCurrentValue();
            resumeStore.updatePosition(playbackState.getVideoMetaData().getAssetId(), getSeekPosition());
        }


        if (!isLinear() && getSeekPosition() > 0 && controlsView.getSeekBarMaxValue() > 0) {
            NowTvPlayerPosition nowTvPlayerPosition = new NowTvPlayerPosition(playbackState.getVideoMetaData().getAssetId(),
                                                                              Math.round(getSeekPosition() * 100 / controlsView.getSeekBarMaxValue()),
                                                                              getSeekPositionSeconds());

            progressByAssetId.put(playbackState.getVideoMetaData().getAssetId(), nowTvPlayerPosition);
        }
    }

    /**
     * Blocked videos only show the block message. Otherwise reloadRequired makes the next params
     * start at 0, and the overlay, binge timer and displayed video are reset.
     */
    @Override
    public void onVideoDataChanged(VideoMetaData video) {
        if (canPlay(video)) {
            reloadRequired = true;

            if (overlayController != null) {
                overlayController.reset();
            }

            stopBingeTimer();

            updateDownloadState();
            displayVideo(video);

            playerView.showSpinner();
        } else {
            playerView.showBlockedMessage();
        }
    }

    /**
     * Needs non-null params with a play position; called from onPlaybackRequested.
     */
    private void saveResumePosition() {
        resumeStore.updatePosition(playbackState.getVideoMetaData().getAssetId(), playbackState.getPlayerParams().getPlayPosition().longValue());
    }

    /**
     * Cancels the binge controller only; the position tracker keeps running.
     */
    private void stopProgressUpdates() {
        bingeController.cancel();
    }

    @Override
    public void onBingeComplete() {
        bingeController.complete();
    }

    /**
     * Reports a cue-up click from the current video to the chosen one.
     */
    private void logVideoMetadata(VideoMetaData videoMetaData) {
        analyticsTracker.trackCueUp(AnalyticsAction.CUE_UP_CLICK, playbackState.getVideoMetaData(), videoMetaData);
    }

    private void seekBingeTimer(int remaining) {
        bingeController.updateRemaining(remaining, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onRetry() {
        playerView.resetPlayer();
    }

    @Override
    public void showError(ErrorModel errorModel) {
        playerView.showError(errorModel);
    }

    /**
     * A non-null local path marks offline playback, which skips the React host calls.
     */
    private boolean isPlayingOffline() {
        return getCurrentVideo().getLocalPath() != null;
    }

    /**
     * Created only when NBA is enabled and the view allows an overlay; otherwise it stays null and
     * every overlay step is skipped.
     */
    protected void initOverlayController() {
        if (isNbaEnabled() && playerView.canShowOverlay()) {
            overlayController = componentFactory.createOverlayController(playerView);
        }
    }

    @Override
    public boolean isNbaEnabled() {
        // NBA needs the feature flag and is off for downloads.
        return getFeatures().isSupported(FeatureFlag.FEATURE_PLAYER_NBA) && !isDownload();
    }

    @Override
    public void onScrubStart() {
        if (trackingController != null && !isShortform()) {
            trackingController.onScrubStart(currentProgress);
        }

        if (analytics != null) {
            analytics.onSeekStart();
        }
    }

    @Override
    public void onScrubEnd() {
        if (trackingController != null && !isShortform()) {
            trackingController.onScrubEnd();
        }

        if (analytics != null) {
            analytics.onSeekEnd();
        }
    }

    @Override
    public void onTitleChanged(String channelName) {
        if (trackingController != null && !isShortform()) {
            trackingController.onTitleChanged(channelName);
        }
    }

    /**
     * Streamed content, which has no download id, gets the mobile-data check first. A reconnect
     * with NBA rebuilds the playback UI from a cleared loader, and a disconnect shows the offline
     * state.
     */
    @Override
    public void onNetworkChanged(NetworkState networkState) {
        if (playbackState.getVideoMetaData().getDownloadId() == null) {
            handleNetworkLoss(networkState);
        }

        if (isNbaEnabled() && networkState != NetworkState.DISCONNECTED) {
            recommendationLoader.clear();
            setupPlayback();
        } else if (networkState == NetworkState.DISCONNECTED) {
            playerView.showOffline();
        }
    }

    /**
     * Blocks when mobile streaming is restricted and the new state is anything but Wi-Fi,
     * including a disconnect.
     */
    private void handleNetworkLoss(NetworkState networkState) {
        if (appComponent.isStreamOverMobileDataRestricted() && networkState != NetworkState.WIFI) {
            playerView.showBlockedMessage();
        }
    }

    /**
     * For linear content, the queued next live item is merged into the metadata once. The model is
     * rebuilt keeping the phone flag, params and ad config, and the title and live times are
     * refreshed before the pending item is cleared.
     */
    @Override
    public void onLiveStarted() {
        if (isLinear()) {
            WatchLiveItem liveItem = pendingLiveItem;
            if (liveItem != null) {
                playbackState = PlayerModel.create(playbackState.isPhone(), VideoMetaDataFactory.applyWatchLive(liveItem, playbackState.getVideoMetaData()),
                                                   playbackState.getPlayerParams(), playbackState.getAdSmartConfig());
                displayVideo(playbackState.getVideoMetaData());
                playerView.getControlsView().setupLiveInfo(playbackState.getVideoMetaData().getStartTime(),
                                                           playbackState.getVideoMetaData().getEndTime(),
                                                           TimeUnit.SECONDS,
                                                           isNbaEnabled(), this);
                playerView.getControlsView().setVideoTitle(playbackState.getVideoMetaData().getTitle());
                pendingLiveItem = null;
            }
            playerView.showLiveChannel();
        }
    }

    /**
     * Only the next item is kept; the current one is not used.
     */
    @Override
    public void onWatchLiveChanged(WatchLiveItem live, WatchLiveItem nextLiveItem) {
        pendingLiveItem = nextLiveItem;
    }

    @Override
    public void onLiveInfoUpdated() {
        playerView.showLiveChannel();
    }

    /**
     * Zeroing the duration stops updateAdOffsets from dividing until the next onVideoOpened.
     */
    private void resetPlaybackState() {
        cancelProgressUpdates();
        durationMillis = 0;
        playbackStatus = PlayState.STOPPED;
    }

    private void cancelProgressUpdates() {
        if (positionTracker != null) {
            positionTracker.stop();
        }
    }

    private boolean isBingeCountingDown() {
        return bingeController != null && bingeController.isCountingDown();
    }

    /**
     * KILLED is folded into STOPPED before it is stored.
     */
    @Override
    public void setPlayerStatus(PlayState state) {
        if (state == PlayState.KILLED) {
            state = PlayState.STOPPED;
        }

        applyPlayerStatus(state);
    }

    /**
     * Stores the status first, since the visibility and countdown steps read it. Loading and
     * rebuffering use the subclass visibility. PLAYING and PAUSED show the controls outside ad
     * breaks and set the playing state, unless a one-off suppression is pending, which is consumed
     * here either way.
     */
    protected void applyPlayerStatus(PlayState status) {
        playbackStatus = status;

        if (status == PlayState.REBUFFERING || status == PlayState.LOADING) {
            setControlsVisibility(getControlsVisibility());
        } else {
            if (!suppressStateHandling && (status == PlayState.PLAYING || status == PlayState.PAUSED)) {
                if (!inAdBreak) {
                    playerView.showControls();
                }
                playerView.setPlayingState();
            }
        }

        // Reset the flag to suppress state handling as we have handled the state.
        this.suppressStateHandling = false;

        updateCountdownForStatus(status);
    }

    /**
     * Pausing, loading or rebuffering cancels the timer, while adCountdownRemaining keeps the last
     * tick. On PLAYING with a break still pending, a new timer runs for that remainder: a 30000 ms
     * break paused with 12000 ms left restarts at a 0.4 fraction. Synchronized because timer
     * callbacks and status changes both touch these fields.
     */
    private synchronized void updateCountdownForStatus(PlayState status) {
        if (adCountdownTimer != null) {
            if (status == PlayState.REBUFFERING || status == PlayState.LOADING || status == PlayState.PAUSED) {
                adCountdownTimer.cancel();
                adCountdownTimer = null;
            }
        } else if (status == PlayState.PLAYING && pendingAdDuration != 0) {
            startAdCountdown(pendingAdDuration, adCountdownRemaining);
        }
    }

    @Override
    public void onBingePaused() {
        bingeController.stop();
    }

    @Override
    public void onBingeStarted() {
        bingeController.trigger(false);
    }

    /**
     * Turning cast on cancels the binge controller; both directions are tracked with the current
     * video.
     */
    @Override
    public void onCastActiveChanged(boolean castActive) {
        this.castActive = castActive;

        if (castActive) {
            stopProgressUpdates();
        }

        analyticsTracker.trackCastStateChanged(getCurrentVideo(), castActive);
    }

    /**
     * Shows only the extra controls, which cast still overrides to hidden.
     */
    @Override
    public void showExtraControls() {
        setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY);
        playerView.refreshControls();
    }

    @Override
    public void showVideoWithExtraControls(VideoMetaData videoMetaData) {
        showVideoWithVisibility(videoMetaData, BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_EXTRA_CONTROLS_ONLY);
    }

    /**
     * Also records a cue-up from the current video to the given one.
     */
    protected void showVideoWithVisibility(VideoMetaData videoMetaData, BaseVideoPlayerControlsView.ControlsVisibility visibility) {
        setControlsVisibility(visibility);
        playerView.refreshControls();

        logVideoMetadata(videoMetaData);
    }

    /**
     * Cast wins over any requested visibility.
     */
    @Override
    public void setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility visibility) {
        if (castActive) {
            visibility = BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDDEN;
        }
        playerView.setControlsVisibility(visibility);
    }

    /**
     * With source 4, or without NBA and fast-forward held, it only refreshes the controls;
     * otherwise hiding the next-playing UI waits for the player.
     */
    @Override
    public void onNextEpisodeTimeout(int source, boolean holdingFf) {
        if (source != 4) {
            if (isNbaEnabled()
                && holdingFf) {
                playerView.runOnPlayerReady(false, this::showNextPlaying);
            } else {
                refreshControls();
            }
        } else {
            refreshControls();
        }
    }

    private void showNextPlaying() {
        playerView.hideNextPlaying();
    }

    @Override
    public void onBingeShown(boolean hasNextVideos) {
        if (isNbaEnabled() &&
            hasNextVideos) {
            playerView.showNextUp();
        }
    }

    /**
     * A result equal to the target means the seek finished: the controls refresh, the spinner
     * shows and the next PLAYING state is kept from popping the controls. Source -1 seeks straight
     * away; with NBA and fast-forward held, the seek waits for the player to be ready.
     */
    @Override
    public void onSeekResult(int seekResult, int seekSource, int toMillis, boolean holdingFf) {
        if (seekResult == toMillis) {
            if (shouldShowControls()) {
                refreshControls();

                playerView.getControlsView().onSeekFinished();
                playerView.showLoadingIndicator();

                suppressStateHandling = true;
            }
        } else if (seekSource == -1) {
            playerView.seekTo(toMillis);
        } else if (isNbaEnabled()
            && holdingFf) {
            playerView.runOnPlayerReady(seekSource == 4, () -> applySeek(toMillis));
        }
    }

    private void applySeek(int toMillis) {
        playerView.seekTo(toMillis);
    }

    /**
     * Shows the controls and bottom seek bar while scrubbing; a duration of -1 marks a backward
     * seek. Shortform VOD is paused so the preview position holds.
     */
    @Override
    public void onPlayerTimeUpdate(int progressPosition, int duration, boolean holdingFastForward) {
        playerView.showControls();
        if (isShortform()) {
            playerView.getControlsView().hidePlaybackControls();
        }
        playerView.getControlsView().showBottomSeekbar();

        boolean seekingBackwards = duration == -1;
        playerView.setSeekPosition(progressPosition);

        if (isNbaEnabled() && holdingFastForward) {
            playerView.updateOverlayState(progressPosition, duration, seekingBackwards);
        }

        playerView.setOverlayVisible(true);

        if (isShortform() && !isLinear()) {
            playerView.pausePlayer();
        }
    }


    @Override
    public void onOverlayVisible() {
        if (overlayController != null) {
            overlayController.resume();
        }
    }

    /**
     * Analytics completes first. A running binge countdown then fires at once; otherwise the
     * overlay completes and resumes, or shows binge info under cast; without an overlay the end
     * card path runs. The React host pauses unless offline.
     */
    @Override
    public void onPlaybackComplete() {
        Logger.debug("onPlaybackComplete");

        if (analytics != null) {
            analytics.onComplete();
        }

        if (isBingeCountingDown()) {
            bingeController.trigger(true);
        } else if (overlayController != null) {
            overlayController.complete();

            if (!castActive) {
                overlayController.resume();
            } else {
                playerView.showBingeInfo();
            }
        } else {
            onVideoComplete();
        }

        if (!isPlayingOffline()) {
            reactLifecycle.onHostPaused();
        }
    }

    /**
     * Hides the overlay; the end card is skipped while casting.
     */
    protected void onVideoComplete() {
        playerView.hideControlsOverlay();

        Logger.debug("Video complete");

        if (!castActive) {
            playerView.showEndCard();
        }
    }

    @Override
    public void onOverlayDismissed() {
        if (overlayController != null) {
            overlayController.dismiss();
        }
    }

    /**
     * Must run before the tap methods, which use tapController without a null check.
     */
    @Override
    public void attachTapController(VideoPlayerControlsView videoPlayerControlsView) {
        tapController = componentFactory.createTapController(videoPlayerControlsView, isShortform());
        tapController.init();
    }

    @Override
    public boolean isTapToShowActive() {
        return tapController.isActive();
    }

    @Override
    public void onTapShown() {
        tapController.show();
    }

    private void hideOverlay() {
        tapController.hide();
    }

    /**
     * While rebuffering, the video controls are hidden. When stopped, everything is shown and then
     * at once replaced by the hide-on-video state, so that state is what remains. Otherwise all
     * controls are shown.
     */
    @Override
    public void onControlsToggled() {
        if (isRebuffering()) {
            // Hide the control overlay during rebuffering
            setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS);
        } else if (isStopped()) {
            setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ALL);

            setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS);
        } else {
            setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ALL);
        }
    }

    /**
     * Subclasses can return false to keep onSeekResult from refreshing controls after a seek.
     */
    protected boolean shouldShowControls() {
        return true;
    }

    private boolean isRebuffering() {
        return playbackStatus == PlayState.REBUFFERING;
    }

    /**
     * Hidden controls are shown, first hiding the tap overlay under NBA, and the double-tap hint
     * may be enabled. When they are already visible the spinner is shown.
     */
    private void handleTapToShow() {
        if (!playerView.getControlsView().isShown()) {
            if (isNbaEnabled() && playerView.canShowOverlay()) {
                hideOverlay();
            }

            playerView.showControls();

            if (getFeatures().isSupported(FeatureFlag.FEATURE_PLAYER_DOUBLE_TAP_FULLSCREEN_TOAST)) {
                enableFullscreenToast();
            }
        } else {
            playerView.showSpinner();
        }
    }

    protected void onLoadComplete() {
        playerView.showLoadingIndicator();
    }

    /**
     * Turns the hint on only in fullscreen and only if it was not already on.
     */
    private void enableFullscreenToast() {
        if (!appComponent.isShowDoubleTapToZoomMessage() && playerView.isFullscreen()) {
            appComponent.setShowDoubleTapToZoomMessage(true);
        }
    }

    /**
     * Does nothing while the overlay host is hidden. Paused shortform VOD is resumed here through
     * onPlaybackRequested.
     */
    @Override
    public void refreshControls() {
        if (isUiActive()) {
            VideoPlayerControlsView playerControls = playerView.getControlsView();
            // The first flag is whether the selected NBA button equals 4; the second whether
            // playback is stopped.
            playerControls.updateNbaButtons(playerControls.getSelectedNbaButton() == 4, isStopped());
            playerView.hideChannelsButton();
            playerView.setOverlayVisible(false);

            if (!inAdBreak) {
                playerView.getControlsView().focusPlayButton();
            }

            if (isPaused() &&
                isShortform() &&
                !isLinear()) {
                onPlaybackRequested();
            }
        }
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent event) {
        playerView.handlePlaybackEvent(event);
    }

    @Override
    public void onHeartbeatError() {
        // Ends the session before showing the heartbeat error.
        stopPlayback();
        playerView.showHeartbeatError(CastErrorType.HEARTBEAT.toErrorModel());
    }

    @Override
    public void onBoundaryEvent(BoundaryEvent event) {
        downloadStore.recordBoundary(event, boundaryEvents);
    }

    protected boolean isUiActive() {
        return overlayHost.isVisible();
    }

    @Override
    public boolean isTrailerAutoPlayEnabled() {
        return getFeatures().isSupported(FeatureFlag.FEATURE_TRAILER_AUTO_PLAY);
    }

    /**
     * The config value is parsed as an integer, so "10" gives 10. A missing or non-numeric value
     * falls back to the default resource.
     */
    @Override
    public int getBingeDuration() {
        Object duration = ReactServices.getConfigLoader().getValue("bingeAutoPlayPopupDuration");
        if (duration != null) {
            try {
                return Integer.valueOf(duration.toString());
            } catch (NumberFormatException ignored) {
                return this.getContext().getResources().getInteger(R.integer.binge_auto_play_popup_default_duration);
            }
        } else {
            return this.getContext().getResources().getInteger(R.integer.binge_auto_play_popup_default_duration);
        }
    }

    /**
     * The tracker gets this view, the progress supplier and whether playback is standard (neither
     * download nor shortform).
     */
    private PositionContract.PositionTracker createPositionTracker(ProgressSupplier progressSupplier) {
        return componentFactory.createPositionTracker(this, progressSupplier, isStandardPlayback());
    }

    /**
     * Runs only with an overlay controller. Binge is enabled when a series endpoint exists, with a
     * time from TimeConverter based on the credits start in seconds and durationMillis, narrowed
     * to int before the overlay starts.
     */
    private void updatePlaybackSession() {
        if (overlayController != null) {
            long elapsedMillis = TimeConverter.convert(playbackState.getVideoMetaData().getStartOfCredits(),
                                                       TimeUnit.SECONDS,
                                                       durationMillis,
                                                       TimeUnit.MILLISECONDS,
                                                       TimeUnit.SECONDS);

            overlayController.setBinge(!TextUtils.isEmpty(playbackState.getVideoMetaData().getSeriesEndpoint()), (int) elapsedMillis);
            overlayController.start();
        }
    }

    protected void updateDownloadState() {
        playerView.setDownloaded(isDownload());
    }

    private boolean isStandardPlayback() {
        return !isDownload() && !isShortform();
    }

    /**
     * Shortform is decided by the metadata content type; downloads by the metadata video type.
     */
    private boolean isShortform() {
        return ContentType.TYPE_ASSET_SHORTFORM == getCurrentVideo().getContentType();
    }

    private boolean isDownload() {
        return VideoType.DOWNLOADS == getCurrentVideo().getVideoType();
    }

    protected ContextChecker getFeatures() {
        return componentFactory.getContextChecker();
    }

    /**
     * When the overlay host is hidden, the tap-to-show path runs; otherwise the loading indicator
     * shows. The controls are refreshed in both cases.
     */
    @Override
    public void onControlsInflated() {
        if (!isUiActive()) {
            handleTapToShow();
        } else {
            onLoadComplete();
        }
        refreshControls();
    }

    /**
     * Steps toward the limit and stops there: 5000 + 10000 forward with max 8000 gives 8000, and
     * 5000 - 10000 backward with min 0 gives 0.
     */
    protected int clampSeekPosition(int value, int stepMs, int min, int max, boolean forward) {
        if (forward) {
            return Math.min(max, value + stepMs);
        } else {
            return Math.max(min, value - stepMs);
        }
    }

}
