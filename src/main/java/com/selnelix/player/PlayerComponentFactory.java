/*
 * Builds the objects a player screen needs from one FragmentActivity plus the view provider,
 * overlay buses, player environment, session store and config passed to the constructor. Most get
 * methods create one instance on first call, under a lock on the factory, and return that same
 * instance afterwards. Most create methods build a new object on every call, but
 * createTapController and createAdsPresenter also cache their first result. The player is never
 * stored here: each player-dependent method asks the PlayerViewProvider again, so results follow
 * whatever player it returns at that moment.
 */
package com.selnelix.player;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.selnelix.NowTVApp;
import com.selnelix.ApplicationModule;
import com.selnelix.analytics.AnalyticsSession;
import com.selnelix.analytics.AnalyticsTracker2;
import com.selnelix.corecomponents.util.config.AnalyticsConfig;
import com.selnelix.datalayer.telephony.TelephoneRepositoryImpl;
import com.selnelix.domain.parentalPin.usecase.ParentalPinUseCase;
import com.selnelix.features.FeatureFlag;
import com.selnelix.libs.widget.PlaybackEndVideoOverlay;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.provider.ReactHolder;
import com.selnelix.provider.ReactServices;
import com.selnelix.player.binge.BingeContract;
import com.selnelix.player.binge.BingeContract.BingeSource;
import com.selnelix.player.binge.BingeController;
import com.selnelix.player.binge.BingeControllerImpl;
import com.selnelix.player.binge.BingeSessionImpl;
import com.selnelix.player.engine.PlayerTrackingController;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.engine.analytics.AnalyticsSessionFactory;
import com.selnelix.player.overlay.model.BingeModelFactory;
import com.selnelix.player.playback.LinearPinPresenter;
import com.selnelix.player.playback.ParentalContract;
import com.selnelix.player.playback.ParentalPinPresenter;
import com.selnelix.player.presentation.PlayerControlsPresenter;
import com.selnelix.player.presentation.helper.TelephonyHelper;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.sps.SessionStore;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.react.ConfigLoader;
import com.selnelix.react.ReactPolicy;
import com.selnelix.react.StreamPositionUpdater;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.SubtitleAnalytics;
import com.sky.playerframework.player.addons.networkmonitor.NetworkMonitor;
import com.sky.playerframework.player.addons.networkmonitor.NetworkMonitorFactory;

import eu.sky.atlas.prod.es.R;

public class PlayerComponentFactory {

    protected final FragmentActivity activity;

    private final SessionStore sessionStore;
    /**
     * Filled lazily by getContextChecker; getLinearPinPresenter and getParentalPresenter build
     * their own ContextChecker instead of reusing this one.
     */
    private ContextChecker deviceInfo;
    private ConfigLoader appConfig;
    private PlayerErrorMapper errorMapper;
    private final com.selnelix.libs.core.player.overlay.OverlayContract.EventBus eventBus;
    private final com.selnelix.libs.core.player.overlay.OverlayContract.ErrorBus errorBus;
    private final com.selnelix.player.engine.PlayerEnvironment playerEnvironment;
    private TelephonyHelper telephonyHelper;
    private NetworkMonitor networkMonitor;

    /**
     * Only handed on as the view of the ParentalPinPresenter built in getParentalPresenter.
     */
    private final ParentalContract.View presenterFactory;

    private com.selnelix.player.playback.AdsContract.Presenter adsPresenter;
    private ParentalPinPresenter parentalPresenter;
    /**
     * Only handed on as the first argument of the LinearPinPresenter built in
     * getLinearPinPresenter.
     */
    private final com.selnelix.player.playback.LinearPinContract.View pinRepository;
    private LinearPinPresenter linearPinPresenter;
    /**
     * Stays null until getInterruptionMonitor runs while READ_PHONE_STATE is granted.
     */
    private com.selnelix.domain.telephony.usecase.TelephonyUseCase telephoneRepository;

    private final PlayerViewProvider playerProvider;
    private PlayerControlsPresenter playerControlsPresenter;
    private com.selnelix.player.tracking.PlayerTracker playerTracker;
    private com.selnelix.analytics.PlayerAnalytics playerAnalytics;
    private com.selnelix.player.playback.BoundaryContract.BoundaryEvents boundaryEvents;
    private com.selnelix.player.playback.LinearEventsContract.DownloadStore downloadStore;

    /**
     * Package-private, so only code in com.selnelix.player can build a factory.
     */
    PlayerComponentFactory(FragmentActivity activity,
                           PlayerViewProvider playerViewProvider,
                           ParentalContract.View presenterFactory,
                           com.selnelix.player.playback.LinearPinContract.View pinRepository,
                           com.selnelix.libs.core.player.overlay.OverlayContract.EventBus eventBus,
                           com.selnelix.libs.core.player.overlay.OverlayContract.ErrorBus errorBus,
                           com.selnelix.player.engine.PlayerEnvironment playerEnvironment,
                           SessionStore sessionStore,
                           ConfigLoader appConfig) {
        this.activity = activity;
        this.playerProvider = playerViewProvider;
        this.presenterFactory = presenterFactory;
        this.pinRepository = pinRepository;
        this.eventBus = eventBus;
        this.errorBus = errorBus;
        this.playerEnvironment = playerEnvironment;
        this.sessionStore = sessionStore;
        this.appConfig = appConfig;
    }

    public com.selnelix.player.engine.Player getPlayer() {
        return playerProvider.getPlayer();
    }

    public BingeController createBingeController() {
        return new BingeControllerImpl();
    }

    public PlayerTrackingController getTrackingController() {
        // Resolved through getPlayer on each call rather than cached, so a player swap in the
        // provider changes the result.
        return getPlayer().getPlayerTrackingController();
    }

    public PlayerErrorMapper getErrorMapper() {
        // All lazy getters lock the same factory monitor, so two threads making the first call
        // create one mapper, and the getters never run their creation steps at the same time.
        synchronized (this) {
            if (errorMapper == null) {
                errorMapper = new PlayerErrorMapper(activity.getApplicationContext());
            }
        }
        return errorMapper;
    }

    /**
     * Reads brand and poster URL from the model's VideoMetaData, so both playerModel and its
     * metadata must be non-null or a NullPointerException is thrown.
     */
    public ReactHostLifecycle createPlaybackSource(PlayerModel playerModel) {
        return new ReactInstanceObserver(
                activity.getApplicationContext(),
                playerModel.getVideoMetaData().getBrand(),
                playerModel.getVideoMetaData().getPosterUrl());
    }

    /**
     * A new SubtitleAnalytics per call, built on the application context; the tracker from
     * createPlayerTracker builds its own on the activity instead.
     */
    public SubtitleAnalytics createVideoSession(VideoMetaData meta) {
        return new SubtitleAnalytics(activity.getApplicationContext(), meta);
    }

    public TelephonyHelper getTelephonyHelper() {
        synchronized (this) {
            if (telephonyHelper == null) {
                telephonyHelper = new TelephonyHelper(activity.getApplicationContext());
            }
        }
        return telephonyHelper;
    }

    /**
     * The parental PIN check wraps the app's shared PIN repository. tracksOnStart is passed
     * through unchanged.
     */
    public BingeContract.BingeController createBingeSession(BingeSource config, RecommendationLoader telephonyHelper, boolean tracksOnStart) {
        // Each call gets a fresh BingeControllerImpl and BingeModelFactory; the
        // RecommendationLoader parameter named telephonyHelper is a different object from the
        // cached TelephonyHelper field.
        return new BingeSessionImpl(
                config,
                telephonyHelper,
                new BingeModelFactory(getAppComponent()),
                createBingeController(),
                appConfig,
                new ParentalPinUseCase(ApplicationModule.getParentalPinRepo(activity)),
                tracksOnStart);
    }

    public AppComponent getAppComponent() {
        // Fetched from the application object on every call rather than cached in a field.
        return NowTVApp.from(activity).getAppPreferenceManager();
    }

    public com.selnelix.player.controls.PlaybackControlsPresenter createSubtitleController(VideoPlayerControlsView view, SubtitleAnalytics subtitlesTrack, String proposition) {
        // The converter is created here, whereas createParentalPresenter takes one from its
        // caller.
        return new com.selnelix.player.controls.PlaybackControlsPresenter(
                playerProvider.getPlayer(),
                view,
                subtitlesTrack,
                proposition,
                new com.selnelix.player.rating.ParentalRatingsConverter());
    }

    public com.selnelix.player.playback.ParentalRatingPresenter createParentalPresenter(com.selnelix.player.rating.ParentalRatingsConverter parentalRatingsConverter, String proposition) {
        return new com.selnelix.player.playback.ParentalRatingPresenter(
                playerProvider.getPlayer(),
                parentalRatingsConverter,
                proposition);
    }

    public com.selnelix.libs.core.player.overlay.OverlayPresenter<com.selnelix.player.interaction.binge.BingeModel> createOverlayController(final com.selnelix.player.playback.PlaybackContract.Presenter presenter) {
        // The provider may return null, in which case this method returns null and callers must
        // handle that.
        PlaybackEndVideoOverlay endOverlay = playerProvider.getPlaybackEndVideoOverlay();
        if (endOverlay != null) {
            // The model is given both the application context and the activity's resources.
            com.selnelix.player.presentation.OverlayModel model = new com.selnelix.player.presentation.OverlayModel(
                    activity.getApplicationContext(),
                    activity.getResources());
            return new com.selnelix.libs.core.player.overlay.OverlayPresenter<>(
                    model,
                    endOverlay,
                    presenter.getOverlayListener(),
                    eventBus,
                    errorBus);
        }
        return null;
    }

    public NetworkMonitor getNetworkMonitor() {
        synchronized (this) {
            if (networkMonitor == null) {
                // Holds whatever NetworkMonitorFactory.getInstance returns on first call; later
                // calls hand back that reference without asking the factory again.
                networkMonitor = NetworkMonitorFactory.getInstance();
            }
        }
        return networkMonitor;
    }

    public ReactPolicy getReactFeedback() {
        return ReactServices.getPolicy();
    }

    public StreamPositionUpdater getReactBridge() {
        return ReactHolder.getBridge();
    }

    public PlayerControlsPresenter createTapController(VideoPlayerControlsView view, boolean isDRM) {
        synchronized (this) {
            // Only the first call's view and isDRM are used: calling with view A and true, then
            // view B and false, returns the presenter built from A and true both times.
            if (playerControlsPresenter == null) {
                playerControlsPresenter = new PlayerControlsPresenter(
                        view,
                        isDRM,
                        getAppComponent());
            }
        }
        return playerControlsPresenter;
    }

    /**
     * Returns null unless the current player is an OvpPlayer, because only that type plays the
     * legacy ads. The tracker starts on the main stream, not the fallback one.
     */
    public com.selnelix.player.legacy.ads.manager.LegacyAdsManager createLegacyAdsTracker(com.selnelix.player.legacy.ads.AdSmartConfig adConfig) {
        // Read before the player type check, so the device ID is looked up even when null is
        // returned.
        String deviceId = getDeviceId();
        com.selnelix.player.engine.Player ovpPlayer = getPlayer();
        if (ovpPlayer instanceof com.selnelix.player.engine.OvpPlayer) {
            return new com.selnelix.player.legacy.ads.manager.LegacyAdsManager(adConfig, false, deviceId);
        }
        return null;
    }

    public AnalyticsSession createAnalytics(PlayerModel playerModel, boolean offlineMode) {
        // The JSON config is loaded again on each call; nothing here caches it.
        org.json.JSONObject analyticsConfig = AnalyticsConfig.load(activity.getApplicationContext());
        VideoMetaData meta = playerModel.getVideoMetaData();
        String deviceName = android.os.Build.MODEL;
        String deviceId = getDeviceId();
        // The proposition passed on is fixed to the NOWTV label, whatever the content.
        String proposition = com.sky.sps.client.SpsProposition.NOWTV.label();
        // Player name comes from the app's string resources, so it can vary by resource
        // configuration.
        String playerName = activity.getResources().getString(R.string.conviva_player_name);

        return AnalyticsSessionFactory.getInstance().create(analyticsConfig, meta, deviceName, deviceId, playerName, proposition, offlineMode);
    }

    public com.selnelix.player.playback.LinearPinContract.Presenter getLinearPinPresenter() {
        synchronized (this) {
            if (linearPinPresenter == null) {
                // Settings and the linear PIN feature flag are read only when the presenter is
                // first built; later changes to either do not reach the cached presenter.
                com.selnelix.settings.AppSettings settings = NowTVApp.from(activity.getApplicationContext()).getSettingsComponent().getSkyIdSession();
                boolean isPinPromptFeatureEnabled = new ContextChecker(activity.getApplicationContext()).isSupported(FeatureFlag.FEATURE_LINEAR_PIN_PROMPT);
                linearPinPresenter = new LinearPinPresenter(pinRepository, settings, isPinPromptFeatureEnabled, activity.getApplicationContext(), getAppComponent());
            }
        }
        return linearPinPresenter;
    }

    public ParentalContract.Presenter getParentalPresenter() {
        synchronized (this) {
            if (parentalPresenter == null) {
                // A fresh checker is built here rather than taken from getContextChecker.
                ContextChecker checker = new ContextChecker(activity.getApplicationContext());
                parentalPresenter = new ParentalPinPresenter(checker, presenterFactory);
            }
        }
        return parentalPresenter;
    }

    public com.selnelix.player.playback.AdsContract.Presenter createAdsPresenter(com.selnelix.player.playback.AdsContract.View playbackView,
                                                                      com.selnelix.player.sps.VideoDownloader videoDownloader,
                                                                      boolean isOvpAdsEnabled) {
        synchronized (this) {
            if (adsPresenter == null) {
                // Both flags are read only on the first call. If that call gets isOvpAdsEnabled
                // false, or the environment reports ads disabled, NO_OP is cached, and a later
                // call with true still returns NO_OP.
                if (isOvpAdsEnabled && playerEnvironment.isAdsEnabled()) {
                    adsPresenter = new com.selnelix.player.playback.AdsPresenter(
                            playbackView,
                            sessionStore,
                            videoDownloader);
                } else {
                    // A shared no-op presenter stands in for a null result, so callers can use the
                    // return value without null checks.
                    adsPresenter = com.selnelix.player.playback.AdsContract.Presenter.NO_OP;
                }
            }
        }
        return adsPresenter;
    }

    public ContextChecker getContextChecker() {
        synchronized (this) {
            if (deviceInfo == null) {
                deviceInfo = new ContextChecker(activity.getApplicationContext());
            }
        }
        return deviceInfo;
    }

    public com.selnelix.analytics.PlayerAnalytics getPlayerAnalytics() {
        synchronized (this) {
            if (playerAnalytics == null) {
                playerAnalytics = new com.selnelix.analytics.PlayerAnalytics(new com.selnelix.analytics.AnalyticsClient(activity.getApplicationContext()));
            }
        }
        return playerAnalytics;
    }

    public com.selnelix.player.playback.BoundaryContract.BoundaryEvents getBoundaryEvents() {
        synchronized (this) {
            if (boundaryEvents == null) {
                // Built on the activity itself, not the application context, unlike most objects
                // here.
                boundaryEvents = new com.selnelix.player.playback.ProgrammeBoundaryEvents(activity);
            }
        }
        return boundaryEvents;
    }

    public com.selnelix.player.playback.LinearEventsContract.DownloadStore getDownloadStore() {
        synchronized (this) {
            if (downloadStore == null) {
                downloadStore = new com.selnelix.player.playback.LinearEventsStore();
            }
        }
        return downloadStore;
    }

    public com.selnelix.player.playback.AudioController createAudioController(com.selnelix.player.utils.AudioSelection audioSelection, String savedLanguageCode) {
        return new com.selnelix.player.playback.SavedLanguageAudioController(audioSelection, savedLanguageCode);
    }

    public com.selnelix.player.playback.PositionContract.PositionTracker createPositionTracker(com.selnelix.player.playback.PositionContract.View view,
                                                                                              com.selnelix.player.sps.ProgressSupplier progressSupplier,
                                                                                              boolean reportsPosition) {
        return new com.selnelix.player.playback.StreamPositionTracker(view, progressSupplier, reportsPosition);
    }

    public com.selnelix.player.tracking.PlayerTrackerFactory getPlayerTrackerFactory() {
        // A new factory wrapper each call, but every wrapper shares the one PlayerTracker cached
        // by getPlayerTracker.
        return new com.selnelix.player.tracking.PlayerTrackerFactoryImpl(getPlayerTracker());
    }

    private com.selnelix.player.tracking.PlayerTracker getPlayerTracker() {
        synchronized (this) {
            if (playerTracker == null) {
                playerTracker = createPlayerTracker();
            }
        }
        return playerTracker;
    }

    private com.selnelix.player.tracking.PlayerTracker createPlayerTracker() {
        // The anonymous tracker keeps a reference to this factory and its activity. Each call
        // reaches the static AnalyticsHolder or the outer factory, so nothing is cached inside it.
        return new com.selnelix.player.tracking.PlayerTracker() {
            @Override
            public AnalyticsTracker2 getAnalyticsTracker() {
                return AnalyticsHolder.getAnalytics();
            }

            @Override
            public void bindAnalytics(AnalyticsHolder.AnalyticsConsumer listener) {
                AnalyticsHolder.bindAnalytics(activity, listener);
            }

            @Override
            public SubtitleAnalytics createSubtitleAnalytics(VideoMetaData videoMetaData) {
                // Uses the activity rather than the application context, unlike
                // createVideoSession.
                return new SubtitleAnalytics(activity, videoMetaData);
            }

            @Override
            public AppComponent getAppComponent() {
                return PlayerComponentFactory.this.getAppComponent();
            }
        };
    }

    public com.selnelix.domain.telephony.usecase.TelephonyUseCase getInterruptionMonitor() {
        // Without the permission, and with nothing built yet, this returns null. Once built, the
        // use case is returned on every later call even if the permission is revoked, because the
        // cached field is then non-null.
        if (hasPhoneStatePermission() && telephoneRepository == null) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            TelephoneRepositoryImpl telephoneRepo = new TelephoneRepositoryImpl(
                    activity,
                    telephonyManager,
                    io.reactivex.subjects.BehaviorSubject.create());
            telephoneRepository = new com.selnelix.domain.telephony.usecase.TelephonyUseCase(telephoneRepo);
        }
        return telephoneRepository;
    }

    public boolean hasPhoneStatePermission() {
        // True only when the runtime check reports PERMISSION_GRANTED; any other result, including
        // a denial, gives false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private String getDeviceId() {
        // Looked up on every call; used by createLegacyAdsTracker and createAnalytics.
        return com.selnelix.util.DeviceIdProvider.Companion.getDeviceId(activity);
    }

    public long currentTimeMillis() {
        // Wall-clock milliseconds since the epoch. Since the method and class are not final, a
        // subclass can override it.
        return System.currentTimeMillis();
    }
}
