/*
 * The fragment builds its whole view tree in code: the core player, controls, end overlay, advert
 * countdown and spinner. Once that view exists it creates the component factory and the presenter,
 * so presenter is null until onViewCreated. Core-player events arrive through the listener cache
 * repo, and most of them are forwarded to the presenter. Playback normally runs startPlayback,
 * then the presenter, then loadPlayerParams, then playOnCorePlayer, which maps the params and
 * starts the adverts and the heartbeat. Several fields are shared across these steps
 * (playerParams, started, streamingBlocked, boundParams, playState) and together they decide
 * whether a call starts, resumes or skips playback.
 */
package com.selnelix.player;

import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnelix.ApplicationModule;
import com.selnelix.NowTVApp;
import com.selnelix.NowTvPlayerPosition;
import com.selnelix.analytics.NextBestActionType;
import com.selnelix.cast.CastManager;
import com.selnelix.common.CommonHelper;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.domain.content.ContentType;
import com.selnelix.error.type.ErrorTypes;
import com.selnelix.libs.core.player.overlay.OverlayContract;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.libs.widget.PlaybackEndVideoOverlay;
import com.selnelix.player.ads.AdsContract;
import com.selnelix.player.binge.BingeContract;
import com.selnelix.player.binge.NowTvBingeOverlaySeasonView;
import com.selnelix.player.engine.OvpPlayer;
import com.selnelix.player.engine.Player;
import com.selnelix.player.engine.PlayerEnvironment;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.overlay.model.BingeItem;
import com.selnelix.player.playback.LinearPinContract;
import com.selnelix.player.playback.ParentalContract;
import com.selnelix.player.playback.PlayerScreenPresenter;
import com.selnelix.util.SubtitleAnalytics;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.selnelix.player.binge.BingeOverlayHelper;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.playback.PlayerContract;
import com.selnelix.provider.ReactServices;
import com.selnelix.player.legacy.ExternalDisplayChecker;
import com.selnelix.player.legacy.OttListenerCacheRepo;
import com.selnelix.player.legacy.OttListenerImpl;
import com.selnelix.player.legacy.PlayerFacade;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.legacy.drm.DrmController;
import com.selnelix.player.legacy.mapper.AdSmartConfigMapper;
import com.selnelix.player.legacy.mapper.OttListenerMapper;
import com.selnelix.player.legacy.mapper.OttPlayParamsMapper;
import com.selnelix.player.legacy.util.PlayerConfigUtil;
import com.selnelix.player.listener.ProxyPlayerListener;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlaybackEvent;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoInfo;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayDrmError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.player.model.error.PlayerErrorType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.pip.PipActionsHelper;
import com.selnelix.player.pip.PipContract;
import com.selnelix.player.pip.PipFeatureModule;
import com.selnelix.player.pip.PipFeatureSwitch;
import com.selnelix.player.pip.PipPresenter;
import com.selnelix.player.session.PlayerReadyEvent;
import com.selnelix.player.utils.AudioSelection;
import com.selnelix.player.ui.BaseVideoPlayerControlsView;
import com.selnelix.player.ui.VideoPlayerControlListener;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.view.model.ErrorModel;
import com.selnelix.ovp.Callback;
import com.selnelix.ovp.OvpApiException;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionListener;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertSession;
import com.yospace.android.hls.analytic.advert.Advert;

import eu.sky.atlas.prod.es.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

/**
 * The player screen: the core player with the controls overlay, driven by its presenter
 * (PlayerScreenPresenter, built with the screen's PlayerComponentFactory). Player events reach it
 * through the legacy player bridge and go on to the presenter, which decides play, pause, seek,
 * progress and errors; the screen shows what the presenter asks. Content that comes with a parental
 * PIN requirement plays only once the PIN screen has verified the PIN.
 */
public class PlayerFragment extends Fragment implements ProxyPlayerListener, PipContract.View, VideoPlayerControlListener, PlayerContract.PlayerView,
        PlayerViewProvider, AdsContract.AdsController, PlaybackOverlayContract.Host, BingeContract.BingeSource, ParentalContract.View,
        LinearPinContract.View, OverlayContract.EventBus, OverlayContract.ErrorBus, AudioSelection {

    /**
     * The argument keys are written by newInstance and read in onCreate and onViewCreated, so all
     * of these places must use the same keys.
     */
    private static final String ARG_VIDEO_META_DATA = "ARG_VIDEO_META_DATA";
    private static final String ARG_PLAYER_PARAMS = "ARG_PLAYER_PARAMS";
    private static final String ARG_ADSMART_CONFIG = "ARG_ADSMART_CONFIG";
    private static final String ARG_PARENTAL_PIN = "ARG_PARENTAL_PIN";
    private static final String ARG_RESTART_DIALOG = "ARG_RESTART_DIALOG";
    private static final String ARG_LANDSCAPE_LOCK = "ARG_LANDSCAPE_LOCK";
    /**
     * Each skip moves the stream by 10 s, which is 10,000 ms.
     */
    static final long SKIP_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * While the player is playing, the position is reported at most once per second.
     */
    private static final long PROGRESS_INTERVAL_MILLIS = 1000L;
    /**
     * Local broadcast sent when another screen of the app opens while the player is in PiP.
     */
    static final String PIP_CLOSE_REQUEST = "com.selnelix.player.pip";

    /**
     * playOnCorePlayer and isPlayerReady both use this mapper. If it throws
     * IllegalArgumentException, the params are ones the core player cannot take.
     */
    private final OttPlayParamsMapper playParamsMapper = new OttPlayParamsMapper();
    private PlayerErrorMapper errorMapper;
    /**
     * The handler is bound to the main looper, so progress updates and the actions deferred by
     * runOnPlayerReady run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This single Runnable instance lets removeCallbacks cancel any progress update that is still
     * pending.
     */
    private final Runnable progressUpdater = this::updateProgress;
    private OttListenerCacheRepo listenerCacheRepo;
    private ExternalDisplayChecker externalDisplayChecker;
    private CorePlayerView playerView;
    private AdvertSession advertSession;
    private VideoMetaData videoMetaData;
    private PlayerParams playerParams;
    private AdSmartConfig adSmartConfig;
    private String parentalPin;
    /**
     * Set by onParentalPinVerified. Together with parentalPin it decides isPinRequired.
     */
    private boolean pinVerified;
    private ErrorModel lastError;
    /**
     * Set only in onExternalDisplayDetected. Once set, playOnCorePlayer returns before handing any
     * stream to the core player.
     */
    private boolean externalDisplayBlocked;
    /**
     * Cleared by startPlayback as soon as the dialog is shown, so the dialog is offered only once.
     */
    private boolean askResumeOrRestart;
    private AlertDialog resumeDialog;
    /**
     * True once startPlayback gets past its guards, and cleared by onStop and resetPlayer.
     * resumePlayback uses it to choose between a full start and unpausing.
     */
    private boolean started;
    /**
     * Holds the last state the core player reported, starting at STOPPED. The progress loop, the
     * play or pause button and the controls' visibility all read it.
     */
    private PlayState playState = PlayState.STOPPED;
    private VideoPlayerControlsView controlsView;
    private TextView errorView;
    private ProgressBar loadingView;
    private PlaybackEndVideoOverlay endOverlay;
    private PipPresenter pipPresenter;
    private OvpPlayer player;
    private PlayerScreenPresenter presenter;
    private PlayerComponentFactory componentFactory;
    private PlayerFacade playerFacade;
    private TextView adCountdownView;
    /**
     * Set when the screen stopped playback on leaving the foreground; it starts again on return.
     */
    private boolean stoppedInBackground;
    /**
     * The params the presenter was bound with, until their playback is asked for.
     */
    private PlayerParams boundParams;
    /**
     * Set while the Wi-Fi-only message is up: the core player takes no stream.
     */
    private boolean streamingBlocked;
    /**
     * Registered in onCreate and unregistered in onDestroy. It passes the current
     * picture-in-picture state to the PiP presenter.
     */
    private final BroadcastReceiver pipCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pipPresenter.onPipCloseRequestReceived(isInPipMode());
        }
    };

    /**
     * Everything goes into the arguments Bundle so that it is restored when the fragment is
     * recreated. enableLandscapeLock is read later, in onViewCreated.
     */
    public static PlayerFragment newInstance(VideoMetaData videoMetaData,
                                             PlayerParams playerParams,
                                             AdSmartConfig adSmartConfig,
                                             String parentalPin,
                                             boolean continueWatchingRestartDialog,
                                             boolean enableLandscapeLock) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_META_DATA, videoMetaData);
        args.putParcelable(ARG_PLAYER_PARAMS, playerParams);
        args.putParcelable(ARG_ADSMART_CONFIG, adSmartConfig);
        args.putString(ARG_PARENTAL_PIN, parentalPin);
        args.putBoolean(ARG_RESTART_DIALOG, continueWatchingRestartDialog);
        args.putBoolean(ARG_LANDSCAPE_LOCK, enableLandscapeLock);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was not created with arguments, as newInstance does.
        Bundle args = requireArguments();
        videoMetaData = args.getParcelable(ARG_VIDEO_META_DATA);
        playerParams = args.getParcelable(ARG_PLAYER_PARAMS);
        adSmartConfig = args.getParcelable(ARG_ADSMART_CONFIG);
        parentalPin = args.getString(ARG_PARENTAL_PIN);
        // The dialog is asked for only when the flag is set and the params start past 0. For
        // example, a play position of 0 means no dialog even when the flag is set.
        askResumeOrRestart = args.getBoolean(ARG_RESTART_DIALOG) && playerParams != null && playerParams.getPlayPosition() > 0;
        errorMapper = new PlayerErrorMapper(requireContext());
        // The app's player facade is what starts and stops the SPS heartbeat in startHeartbeat and
        // releaseAddOns.
        playerFacade = NowTVApp.get(requireContext()).getFacadeProvider().getPlayerFacade();
        DrmController drmController = new DrmController(requireContext());
        // The repo wraps each proxy listener in an OttListenerImpl. All of these wrappers share
        // one DRM controller.
        listenerCacheRepo = new OttListenerCacheRepo(proxy -> new OttListenerImpl(proxy, new OttListenerMapper(), drmController));
        PipFeatureSwitch pipFeatureSwitch = PipFeatureModule.INSTANCE.getPipFeatureSwitch(requireContext());
        pipPresenter = new PipPresenter(this, pipFeatureSwitch,
                PipFeatureModule.INSTANCE.getPipActionsManager(pipFeatureSwitch.isEnabled(), new PipActionsHelper(requireContext())));
        // The receiver is registered for the fragment's whole life, not just while its view
        // exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(pipCloseReceiver, new IntentFilter(PIP_CLOSE_REQUEST));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order of the addView calls sets the drawing order: player view at the bottom, then
        // controls, end overlay, advert countdown, and the spinner on top.
        FrameLayout root = new FrameLayout(requireContext());
        playerView = new CorePlayerView(requireContext());
        playerView.setId(R.id.player_view);
        player = new OvpPlayer(requireContext(), playerView);
        // The config is given the app's version name, which is empty when it cannot be read.
        new PlayerConfigUtil().applyPlayerConfig(playerView.getPlayerConfig(), getAppVersionName());
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlsView = new VideoPlayerControlsView(requireContext());
        root.addView(controlsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        endOverlay = new PlaybackEndVideoOverlay(requireContext());
        endOverlay.setVisibility(View.GONE);
        root.addView(endOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adCountdownView = new TextView(requireContext());
        adCountdownView.setVisibility(View.GONE);
        root.addView(adCountdownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        loadingView = new ProgressBar(requireContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorView = view.findViewById(R.id.player_error);
        controlsView.setVideoPlayerControlListener(this);
        // The wrapper that the repo returns here is the one removed again in onDestroyView, via
        // removeProxyListener.
        playerView.addPlayerListener(listenerCacheRepo.addProxyListener(this));
        // Landscape is locked only when newInstance was asked for it. Otherwise the orientation is
        // left as it is.
        if (requireArguments().getBoolean(ARG_LANDSCAPE_LOCK)) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        externalDisplayChecker = new ExternalDisplayChecker(requireActivity(), true);
        externalDisplayChecker.addListener(this::onExternalDisplayDetected);
        controlsView.setPlaybackEndButtonListener(() -> requireActivity().finish());
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        // The factory receives this fragment for each role it needs, and receives the AdSmart
        // config through the player environment.
        componentFactory = new PlayerComponentFactory(requireActivity(), this, this, this, this, this,
                new PlayerEnvironment(adSmartConfig), null, ReactServices.getConfigLoader());
        presenter = new PlayerScreenPresenter(this, this, this, controlsView,
                ApplicationModule.getNetworkInfoRepository(requireContext()), new CommonHelper(), !isPhone);
        // startPlayback compares its params with this reference by identity. The first start
        // therefore reloads the bound video instead of sending the same params again.
        boundParams = playerParams;
        // When there is no AdSmart config, the default built config is bound instead.
        presenter.bind(PlayerModel.create(isPhone, videoMetaData, playerParams,
                adSmartConfig != null ? adSmartConfig : AdSmartConfig.defaultBuilder().build()), this, componentFactory);
        presenter.onViewCreated();
        presenter.bindControls(controlsView);
        // NBA buttons first, so that the palettes applied when playback is set up can show them.
        controlsView.setupNBA(presenter.isNbaEnabled() && !presenter.isLinear());
        // The colour palette is applied only when the video has one.
        if (videoMetaData.getColorPalette() != null) {
            presenter.updateColorPalette();
        }
        if (videoMetaData.isKidsContent()) {
            controlsView.applyKidsLayout();
        }
        // Tap to show: while the controls are hidden, a tap on the video shows them.
        presenter.attachTapController(controlsView);
        view.setOnClickListener(v -> {
            if (presenter.isTapToShowActive()) {
                presenter.onTapShown();
            }
        });
        presenter.setAudioSelection(this);
        presenter.initTracking(false);
        presenter.onViewBound(new PlayerReadyEvent(playerView));
        // With a PIN still required, playback waits. The activity must implement PlayerCallbacks,
        // and resumePlayback runs once the PIN is verified.
        if (isPinRequired()) {
            ((PlayerCallbacks) requireActivity()).showParentalPinScreen(parentalPin);
        } else {
            startPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pipPresenter.onResume();
        presenter.onResume();
        // Playback restarts only if onStop stopped it. The flag is cleared first, so that a second
        // resume does not restart again.
        if (stoppedInBackground) {
            stoppedInBackground = false;
            resumePlayback();
        }
    }

    /**
     * Playback pauses with the screen, except in picture-in-picture, where it goes on.
     */
    @Override
    public void onPause() {
        super.onPause();
        pipPresenter.onActivityPauseCalled();
        presenter.onPause();
        // The pause is skipped in picture-in-picture, because the video stays visible there.
        if (!isInPipMode()) {
            playerView.pause();
        }
    }

    /**
     * Out of sight (and not in picture-in-picture) the presenter stops playback; the screen plays
     * again from where it stopped when it comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        // When the activity is finishing this is skipped, because onActivityFinishing and
        // onDestroyView stop the player themselves.
        if (started && !isInPipMode() && !requireActivity().isFinishing()) {
            presenter.onStop();
            started = false;
            stoppedInBackground = true;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        pipPresenter.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that was registered in onCreate.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pipCloseReceiver);
        pipPresenter.onViewDetached();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first. Then the display checker, any pending progress updates, the
        // player, the adverts with the heartbeat, and the listener are released, in that order.
        presenter.onHostDestroy();
        externalDisplayChecker.release();
        handler.removeCallbacks(progressUpdater);
        playerView.stop();
        releaseAddOns();
        playerView.removePlayerListener(listenerCacheRepo.removeProxyListener(this));
        super.onDestroyView();
    }

    /**
     * Back stops playback and lets the activity close.
     */
    public boolean handleBackPressed() {
        // Returning false lets the caller go on with the default back handling.
        playerView.stop();
        return false;
    }

    public void onActivityFinishing() {
        pipPresenter.onActivityFinishCalled();
        handler.removeCallbacks(progressUpdater);
        // playerView is null if this is called before onCreateView.
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Plays other content in this screen; a null argument keeps the current value. A screen whose
     * view is not built yet (one restored with its activity) plays it once the view is built.
     */
    public void updatePlayback(VideoMetaData videoMetaData, PlayerParams playerParams, AdSmartConfig adSmartConfig) {
        // A null argument leaves the current value in place. For example, new params with null
        // metadata keep the old title.
        if (videoMetaData != null) {
            this.videoMetaData = videoMetaData;
        }
        if (playerParams != null) {
            this.playerParams = playerParams;
        }
        if (adSmartConfig != null) {
            this.adSmartConfig = adSmartConfig;
        }
        // Before onViewCreated, only the fields are updated, and onViewCreated binds and plays
        // them.
        if (presenter == null) {
            return;
        }
        presenter.onVideoChanged(this.videoMetaData);
        // resetPlayer stops the player, releases the adverts and clears started. resumePlayback
        // then does a full start, and because boundParams is no longer these params, that start
        // goes through onPlayerParamsChanged.
        resetPlayer();
        resumePlayback();
    }

    public void onParentalPinVerified() {
        // Only the flag changes here. Playback starts when resumePlayback is called afterwards.
        pinVerified = true;
    }

    /**
     * Closing the PIN screen without a verified PIN closes the player: the content stays locked.
     */
    public void onParentalPinClosed() {
        // Closing the PIN screen after the PIN has been verified leaves the player open.
        if (isPinRequired()) {
            Timber.i("Parental PIN closed without a verified PIN: the player closes");
            requireActivity().finish();
        }
    }

    /**
     * Starts or resumes playback, unless a parental PIN is still required.
     */
    public void resumePlayback() {
        // Returns without effect while the PIN is required or the activity is finishing.
        if (isPinRequired() || requireActivity().isFinishing()) {
            return;
        }
        if (!started) {
            startPlayback();
        } else if (playerView.getPlaybackState() == PlaybackState.PAUSED) {
            presenter.onPlaybackRequested();
        }
    }

    public void restoreSystemUi() {
        // Immersive sticky mode hides the navigation and status bars, and a swipe shows them only
        // for a moment.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The user leaves the app: the player goes to picture-in-picture where that is on; otherwise
     * playback pauses with the screen.
     */
    public void onUserLeaving() {
        pipPresenter.onUserLeaveHint();
    }

    private boolean isInPipMode() {
        // getActivity is checked first, so this returns false instead of throwing when the
        // fragment is detached.
        return getActivity() != null && requireActivity().isInPictureInPictureMode();
    }

    public CorePlayerView getPlayerView() {
        return playerView;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public AdSmartConfig getAdSmartConfig() {
        return adSmartConfig;
    }

    private String getAppVersionName() {
        try {
            // versionName can be null, and both that case and a missing package give an empty
            // string.
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private boolean isPinRequired() {
        // A null or empty PIN never requires verification. For example, if parentalPin is "",
        // playback starts at once.
        return parentalPin != null && !parentalPin.isEmpty() && !pinVerified;
    }

    /**
     * The presenter starts playback and has the params played (loadPlayerParams) once it has
     * checked the Wi-Fi-only setting: those it was bound with, or other params (start over, resume,
     * another video, the same ones again after the background).
     */
    private void startPlayback() {
        // Without params nothing starts, and started stays false.
        if (playerParams == null) {
            return;
        }
        // The flag is cleared before the dialog opens. Both dialog buttons call startPlayback
        // again, and that call goes past this branch.
        if (askResumeOrRestart) {
            askResumeOrRestart = false;
            showResumeDialog();
            return;
        }
        started = true;
        // streamingBlocked is reset first, so that only a showBlockedMessage during the presenter
        // calls below keeps playback from being requested.
        streamingBlocked = false;
        // This is a reference comparison. Params replaced by the dialog, restorePlaybackState or
        // updatePlayback take the onPlayerParamsChanged path.
        if (playerParams == boundParams) {
            presenter.onVideoReloadRequested(true);
        } else {
            presenter.onPlayerParamsChanged(playerParams, true);
        }
        // Once boundParams is cleared, every later start, for example after the background or
        // after updatePlayback, sends its params through onPlayerParamsChanged.
        boundParams = null;
        if (!streamingBlocked) {
            presenter.onPlaybackRequested();
        }
    }

    /**
     * The core player plays the params, with their adverts, unless an external
     * display is attached.
     */
    private void playOnCorePlayer() {
        // Clears the error left by the previous attempt before this one starts.
        errorView.setVisibility(View.GONE);
        pipPresenter.resetErrorModel();
        // The PiP presenter is given the video type when the metadata has one.
        if (videoMetaData != null && videoMetaData.getVideoType() != null) {
            pipPresenter.updateAssetItemType(videoMetaData.getVideoType());
        }
        // External-display detection sets externalDisplayBlocked, and that flag is read right
        // after this check.
        externalDisplayChecker.checkExternalDisplay();
        if (externalDisplayBlocked) {
            return;
        }
        try {
            // Throws IllegalArgumentException for params the core player cannot take, which the
            // catch below turns into an initialization error.
            OttPlaybackParams params = playParamsMapper.mapToOttPlaybackParams(playerParams);
            startAddOns(params);
            advertSession.play(params);
            // The heartbeat is started only when the params carry SPS params and the content is
            // not shortform. Null metadata counts as not shortform.
            if (playerParams.getSpsParams() != null
                    && (videoMetaData == null || !ContentType.TYPE_ASSET_SHORTFORM.equals(videoMetaData.getContentType()))) {
                startHeartbeat();
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Stream not supported by the player");
            showError(errorMapper.errorModelForName(PlayerErrorType.PLAYBACK_INITIALIZATION_ERROR));
        }
    }

    /**
     * The adverts of this playback (its Conviva session is the presenter's tracking). They come from
     * its AdSmart config: a live stream runs its ad session on the stream's URL, with the Yospace
     * failover URL as the plain stream, and the session's advert breaks go to the presenter; their
     * overlay goes over the player.
     */
    private void startAddOns(OttPlaybackParams params) {
        // Releasing first means a replay never keeps the previous session, its overlay or its
        // heartbeat.
        releaseAddOns();
        // Without an AdSmart config, a default OttPlayerConfig is used.
        OttPlayerConfig config = adSmartConfig != null ? new AdSmartConfigMapper().mapTo(adSmartConfig) : new OttPlayerConfig();
        config.yospaceConfig.sessionUrl = playerParams.getUrl();
        // Each advert event is forwarded to the presenter. A break start carries no advert, so it
        // passes null.
        config.yospaceConfig.advertListener = new SessionListener() {
            @Override
            public void onAdvertBreakStart() {
                presenter.onAdvertBreakStart(null);
            }

            @Override
            public void onAdvertStart(Advert advert) {
                presenter.onAdvertStart(advert.getId());
            }

            @Override
            public void onAdvertEnd(Advert advert) {
                presenter.onAdvertEnd(advert.getId());
            }

            @Override
            public void onAdvertBreakEnd() {
                presenter.onAdvertBreakEnd();
            }
        };
        params.setStreamUrl(playerParams.getYospaceFailoverUrl());
        params.setCacheKey(playerParams.getContentId());
        params.setChannel(videoMetaData != null ? videoMetaData.getChannelName() : null);
        // The second argument is true for non-linear items. The start point is converted from
        // seconds to milliseconds, for example 120 s gives 120,000 ms. A clicked advert URL opens
        // in a viewer, and the last callback closes the activity.
        advertSession = new AdvertSession(requireContext(), !params.getItemType().isLinear(), config, playerView,
                TimeUnit.SECONDS.toMillis(params.getStartPointInSecs()), playerParams.getContentId(),
                url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))),
                () -> requireActivity().finish());
        // The overlay goes into the player view's parent, which is the root frame, on top of the
        // views already there.
        if (advertSession.getOverlayView() != null) {
            ((ViewGroup) playerView.getParent()).addView((View) advertSession.getOverlayView());
        }
    }

    /**
     * A stream the SPS played out (it carries its SPS params; a download does not, and a shortform
     * clip skips the SPS request) plays with the SPS heartbeat, which reports its position in seconds; the service stopping the stream reaches
     * the presenter as a heartbeat error.
     */
    private void startHeartbeat() {
        // The position is reported in whole seconds, rounded down. For example, 65,400 ms is
        // reported as 65.
        playerFacade.startHeartbeat(() -> (int) TimeUnit.MILLISECONDS.toSeconds(playerView.getCurrentContentPositionInMilliseconds()),
                new Callback<Unit, OvpApiException>() {
                    @Override
                    public void onSuccess(Unit result) {
                    }

                    @Override
                    public void onError(OvpApiException error) {
                        Timber.w(error, "The SPS heartbeat stopped the stream");
                        presenter.onHeartbeatError();
                    }
                });
    }

    private void releaseAddOns() {
        // stopHeartbeat is called even when no heartbeat was started, such as for downloads and
        // shortform.
        playerFacade.stopHeartbeat();
        if (advertSession != null) {
            advertSession.release();
            // The overlay is removed from the same parent that startAddOns added it to.
            if (advertSession.getOverlayView() != null) {
                ((ViewGroup) playerView.getParent()).removeView((View) advertSession.getOverlayView());
            }
            advertSession = null;
        }
    }

    public AdvertSession getAdvertSession() {
        return advertSession;
    }

    /**
     * Continue watching: resume where the viewer stopped, or start over.
     */
    private void showResumeDialog() {
        // The dialog cannot be cancelled, so playback starts only through one of its two buttons.
        resumeDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.player_resume_title)
                .setPositiveButton(R.string.player_resume, (dialog, which) -> startPlayback())
                .setNegativeButton(R.string.player_start_over, (dialog, which) -> {
                    // Start over sets the position to 0. Resume keeps the position the params
                    // already carry.
                    playerParams = playerParams.toBuilder().setPlayPosition(0L).build();
                    startPlayback();
                })
                .setCancelable(false)
                .show();
    }

    public AlertDialog getResumeDialog() {
        return resumeDialog;
    }

    /**
     * Protected content never plays while an external display is attached.
     */
    private void onExternalDisplayDetected() {
        // Once this flag is set, playOnCorePlayer returns early on every later attempt.
        externalDisplayBlocked = true;
        playerView.stop();
        showError(errorMapper.errorModelForName(PlayerErrorType.EXTERNAL_DISPLAY_BLOCKED));
    }

    /**
     * The core player's position goes to the presenter, once a second while it plays.
     */
    private void updateProgress() {
        // Removing pending callbacks first keeps at most one update queued, even though playback
        // start, state changes and seeks all call this method.
        handler.removeCallbacks(progressUpdater);
        presenter.onProgressChanged((int) playerView.getCurrentContentPositionInMilliseconds());
        // The loop continues only while the player is PLAYING. For example, after a pause one last
        // position is reported and the loop stops.
        if (playState == PlayState.PLAYING) {
            handler.postDelayed(progressUpdater, PROGRESS_INTERVAL_MILLIS);
        }
    }

    /**
     * In picture-in-picture the error is also kept for the return to the full screen.
     */
    @Override
    public void showError(ErrorModel errorModel) {
        // The error is cached in picture-in-picture only, but it is always passed on to
        // handleError together with the current mode.
        if (isInPipMode()) {
            pipPresenter.cacheErrorModel(errorModel);
        }
        pipPresenter.handleError(errorModel, isInPipMode());
    }

    public ErrorModel getLastError() {
        return lastError;
    }

    @Override
    public void showErrorDialog(@NonNull ErrorModel errorModel, boolean showInPip) {
        // Kept so that getLastError returns the last error that was shown.
        lastError = errorModel;
        // The message is looked up in the localiser by the model's message resource.
        errorView.setText(ReactServices.getLocaliser().getLabelFromArray(getResources(), errorModel.getMessageResId()));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enterPipMode(@NonNull PictureInPictureParams params) {
        requireActivity().enterPictureInPictureMode(params);
    }

    @Override
    public void setControlsVisibility(@NonNull BaseVideoPlayerControlsView.ControlsVisibility visibility) {
        // The controls view is also told whether the player is playing.
        controlsView.setControlsVisibility(visibility, playState == PlayState.PLAYING);
    }

    @Override
    public void resumeLinearPlayback() {
        resumePlayback();
    }

    @Override
    public void pausePlayback() {
        playerView.pause();
    }

    @Override
    public void restorePlayerLayout() {
        restoreSystemUi();
    }

    /**
     * The app's own screens were left behind by picture-in-picture: they come back when the
     * player closes.
     */
    @Override
    public void restoreBackStack() {
        // Uses the app's launch intent, reordered to the front. If there is no launch intent,
        // nothing starts.
        Intent launch = requireContext().getPackageManager().getLaunchIntentForPackage(requireContext().getPackageName());
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    @Override
    public void closePlayer() {
        requireActivity().finish();
    }

    @Override
    public void updatePipActionsForPaused(@NonNull PictureInPictureParams params) {
        requireActivity().setPictureInPictureParams(params);
    }

    @Override
    public void updatePipActionsForPlaying(@NonNull PictureInPictureParams params) {
        requireActivity().setPictureInPictureParams(params);
    }

    @Override
    public void registerPipActionsReceiver(@NonNull BroadcastReceiver receiver, @NonNull String action) {
        // From Android 13 on, a runtime receiver must declare whether it is exported. This one is
        // registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(receiver, new IntentFilter(action));
        }
    }

    @Override
    public void unregisterPipActionsReceiver(@NonNull BroadcastReceiver receiver) {
        requireContext().unregisterReceiver(receiver);
    }

    @Override
    public void showVodPinPrompt() {
        ((PlayerCallbacks) requireActivity()).showParentalPinScreen(parentalPin);
    }

    @Override
    public void showLinearPinPrompt(@NonNull String ottCertificate) {
        ((PlayerCallbacks) requireActivity()).showParentalPinScreen(ottCertificate);
    }

    @Override
    public void handleNbaEvent() {
        Timber.i("Next best actions are not offered on this player screen");
    }

    @Override
    public void onPlayPauseClicked() {
        presenter.onPlayPauseToggled(true);
    }

    /**
     * A skip moves the stream by SKIP_MILLIS within 0 and the stream's length, and is tracked with
     * the position and length in seconds.
     */
    @Override
    public void onSkip(int currentPosition, int min, int max, boolean isFastForward) {
        // Example: at 5,000 ms a rewind gives -5,000 ms, which the clamp to min 0 turns into 0. A
        // max of 0 or less means there is no upper clamp.
        long position = playerView.getCurrentContentPositionInMilliseconds();
        long target = Math.max(min, Math.min(max > 0 ? max : Long.MAX_VALUE, position + (isFastForward ? SKIP_MILLIS : -SKIP_MILLIS)));
        // The seek is reported to the presenter, and -1 is passed where no value applies.
        presenter.onSeekResult((int) position, -1, (int) target, false);
        // Length and position go to analytics in seconds. For example, a max of 3,600,000 ms is
        // tracked as 3600.0.
        componentFactory.getPlayerAnalytics().trackSkip(videoMetaData, max / 1000.0, position / 1000.0, isFastForward);
    }

    @Override
    public void onSeekStarted() {
        presenter.onScrubStart();
    }

    @Override
    public void onSeekFinished(int position) {
        // Scrubbing ends before the seek result is reported, with the current position as the
        // start and the chosen position as the target.
        presenter.onScrubEnd();
        presenter.onSeekResult((int) playerView.getCurrentContentPositionInMilliseconds(), -1, position, false);
    }

    /**
     * Subtitles on or off in the video's language; the button keeps the state.
     */
    @Override
    public void onSubtitlesClicked() {
        // The new state is the opposite of the button's current state. A null language turns
        // subtitles off.
        boolean on = !controlsView.isSubtitleSelected();
        player.setSubtitleLanguage(on ? videoMetaData.getLanguage() : null);
        // A new subtitle analytics session is created for each click.
        SubtitleAnalytics subtitleAnalytics = componentFactory.createVideoSession(videoMetaData);
        if (on) {
            controlsView.setSubtitleSelected();
            subtitleAnalytics.trackSubtitlesOn();
        } else {
            controlsView.setSubtitleUnselected();
            subtitleAnalytics.trackSubtitlesOff();
        }
    }

    @Override
    public void onChannelsClicked() {
        // The channels button counts as next-best-action type 4 and is compared with the button
        // already selected.
        onNbaButtonClicked(controlsView.getSelectedNbaButton(), 4);
    }

    @Override
    public void onBackClicked() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onVolumeClicked() {
    }

    @Override
    public void onUserInteraction() {
    }

    @Override
    public void onControlsShown() {
    }

    @Override
    public void onControlsHidden() {
    }

    /**
     * A tap on the selected button deselects it; another button is selected and tracked (3 more
     * like this, 4 the channel button).
     */
    @Override
    public void onNbaButtonClicked(int selectedNbaButton, int buttonNbaType) {
        // A tap on the button that is already selected deselects it, and the deselection is
        // animated.
        if (selectedNbaButton == buttonNbaType) {
            controlsView.deselectNbaButton(getResources().getBoolean(R.bool.is_phone), true);
            return;
        }
        controlsView.setSelectedNbaButton(buttonNbaType, true);
        // Only types 3 and 4 are tracked. Any other type is selected but not reported.
        if (buttonNbaType == 3 || buttonNbaType == 4) {
            componentFactory.getPlayerAnalytics().trackNextBestAction(videoMetaData,
                    buttonNbaType == 3 ? NextBestActionType.MORE_LIKE_THIS : NextBestActionType.CHANNELS);
        }
    }

    @Override
    public void onNbaExpandChanged(boolean isNbaExpanded) {
    }

    /**
     * A deselected button's menu has closed: the on-video controls come back.
     */
    @Override
    public void onNbaAnimationEnd() {
        controlsView.collapseNbaMenu();
        controlsView.restoreOnVideoControls(playState == PlayState.PLAYING);
    }

    @Override
    public void onNbaOnboardingDismissed() {
    }

    @Override
    public void onPlaybackStarted() {
        // updateProgress sends the first position at once and starts the loop if the state is
        // PLAYING.
        presenter.onPlaybackStarted();
        updateProgress();
    }

    @Override
    public void onPlaybackClosed() {
        // Any pending progress update is cancelled when playback closes.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onVideoOpened(VideoInfo videoInfo) {
        Timber.i("Video opened: %d s", videoInfo.getContentDuration());
        // The duration arrives in seconds and goes to the presenter in milliseconds. For example,
        // 3600 becomes 3,600,000.
        presenter.onVideoOpened((int) TimeUnit.SECONDS.toMillis(videoInfo.getContentDuration()));
    }

    @Override
    public void onBufferUpdate(int bufferLength) {
    }

    @Override
    public void onPlaybackStateChanged(PlayState playState) {
        // Once the stream has buffered and plays, a React context built from now on refreshes My TV.
        boolean bufferingEnded = playState == PlayState.PLAYING && this.playState != PlayState.PLAYING && this.playState != PlayState.PAUSED;
        // The state is stored before refreshControls and updateProgress run, because both read it.
        this.playState = playState;
        if (bufferingEnded) {
            presenter.onBufferingEnded();
        }
        presenter.setPlayerStatus(playState);
        refreshControls();
        updateProgress();
    }

    @Override
    public void onPlaybackError(PlayError error, int thirdPartyErrorCode) {
        // Play errors are mapped by their code.
        presenter.showError(errorMapper.errorModelForCode(error));
    }

    @Override
    public void onPlaybackError(PlayDrmError error, int thirdPartyErrorCode) {
        // DRM play errors, like HTTP errors below, all get the general error model.
        presenter.showError(errorMapper.generalErrorModel());
    }

    @Override
    public void onPlaybackError(DrmSecureSessionError error, int thirdPartyErrorCode) {
        // Secure-session errors are mapped from the error object itself.
        presenter.showError(errorMapper.errorModelForModel(error));
    }

    @Override
    public void onPlaybackHttpError() {
        presenter.showError(errorMapper.generalErrorModel());
    }

    @Override
    public void onPlaybackComplete(int contentDuration) {
        // Completed content goes on to its post-roll adverts first.
        if (advertSession != null && advertSession.isPlayingAds()) {
            // While adverts are playing, completion is not reported to the presenter.
            return;
        }
        presenter.onPlaybackComplete();
    }

    @Override
    public void onStreamOpenFailover(String failoverUrl) {
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        presenter.onBitrateChanged(bitrate);
    }

    @Override
    public void onExternalModuleError(Map<String, Object> data) {
        presenter.onExternalModuleError(data);
    }

    @Override
    public void onEventBoundaryChanged(BoundaryEvent boundaryEvent) {
        presenter.onBoundaryEvent(boundaryEvent);
    }

    @Override
    public void onAudioStatusChanged(boolean isAudioMuted) {
        pipPresenter.reportAudioStatusChanged(isAudioMuted);
    }

    // The player view the presenter drives: each call shows on this screen's core player, controls
    // and overlays.

    @Override
    public VideoPlayerControlsView getControlsView() {
        return controlsView;
    }

    /**
     * The view the player draws into goes under the controls, unless it is there already.
     */
    @Override
    public void attachPlaybackView(PlayerReadyEvent playerReadyEvent) {
        // The view is inserted at index 0, under the controls. A view that already has a parent is
        // skipped, because adding it again would throw.
        View playbackView = playerReadyEvent.getPlaybackView();
        if (playbackView != null && playbackView.getParent() == null) {
            ((ViewGroup) requireView()).addView(playbackView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The adverts of the next playback follow this config.
     */
    @Override
    public void applyPlaybackConfig(AdSmartConfig adSmartConfig) {
        // A null config leaves the current one in place.
        if (adSmartConfig != null) {
            this.adSmartConfig = adSmartConfig;
        }
    }

    @Override
    public void handlePlaybackEvent(PlaybackEvent event) {
        Timber.i("Playback event %s: %s", event.getName(), event.getData());
    }

    /**
     * Playing the video again starts where the viewer left it.
     */
    @Override
    public void restorePlaybackState(HashMap<String, NowTvPlayerPosition> positions) {
        // The position is looked up by asset id. With no entry or no params, nothing changes.
        NowTvPlayerPosition position = videoMetaData != null ? positions.get(videoMetaData.getAssetId()) : null;
        if (position != null && playerParams != null) {
            playerParams = playerParams.toBuilder().setPlayPosition((long) position.getSeconds()).build();
        }
    }

    /**
     * The play button of the end-of-playback overlay plays what it offers next.
     */
    @Override
    public PlaybackEndVideoOverlay.PlayButtonListener getOverlayListener() {
        // The presenter's onBingeStarted runs when the overlay's play button is pressed.
        return presenter::onBingeStarted;
    }

    @Override
    public void onViewReady() {
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetached() {
        // In picture-in-picture the progress loop keeps running.
        if (!isInPipMode()) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onStopped() {
        loadingView.setVisibility(View.GONE);
        controlsView.showPlayButton();
    }

    @Override
    public void showPlayerUi() {
        controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlayer() {
        errorView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreparing() {
        errorView.setVisibility(View.GONE);
        showLoadingIndicator();
    }

    @Override
    public void showSpinner() {
        showLoadingIndicator();
    }

    @Override
    public void showLoadingIndicator() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoMetadata(VideoMetaData videoMetaData) {
        // The stored metadata is replaced, so later calls such as skip tracking and subtitles use
        // the new video.
        this.videoMetaData = videoMetaData;
        controlsView.setVideoTitle(videoMetaData.getTitle());
    }

    /**
     * The controls take the video's colours.
     */
    @Override
    public void bindVideo(VideoMetaData videoMetaData, RecommendationLoader recommendationLoader, boolean linear, AppComponent appComponent) {
        this.videoMetaData = videoMetaData;
        if (videoMetaData.getColorPalette() != null) {
            controlsView.setColorPalette(videoMetaData.getColorPalette());
        }
    }

    /**
     * Continue watching for the video, from positionSeconds.
     */
    @Override
    public void showResumeDialog(VideoMetaData videoMetaData, int positionSeconds) {
        this.videoMetaData = videoMetaData;
        // The params are changed only when they exist. The dialog is shown either way.
        if (playerParams != null) {
            playerParams = playerParams.toBuilder().setPlayPosition((long) positionSeconds).build();
        }
        showResumeDialog();
    }

    /**
     * Streaming is set to Wi-Fi only and the device is on another network.
     */
    @Override
    public void showBlockedMessage() {
        // startPlayback and loadPlayerParams read this flag, and the next startPlayback clears it.
        streamingBlocked = true;
        showError(ErrorModel.builder().titleResId(R.array.error_title_network).messageResId(R.array.player_error_wifi_only)
                .errorCode("WIFI_ONLY").build());
    }

    @Override
    public void showOffline() {
        showError(ErrorTypes.NETWORK_ERROR.toErrorModel());
    }

    @Override
    public void showOverlays() {
        controlsView.setVisibility(View.VISIBLE);
        // The advert overlay is shown again only if an advert session with an overlay exists.
        if (advertSession != null && advertSession.getOverlayView() != null) {
            ((View) advertSession.getOverlayView()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The SPS heartbeat was told to stop the stream: the core player stops with the error.
     */
    @Override
    public void showHeartbeatError(ErrorModel errorModel) {
        // The player is stopped before the error is shown.
        playerView.stop();
        showError(errorModel);
    }

    /**
     * The "watch something else" button over the ended or closing video, in the video's colours
     * when it has them.
     */
    @Override
    public void showEndCard() {
        // Without metadata or a palette, the controls keep their current colours.
        ColorPalette palette = videoMetaData != null ? videoMetaData.getColorPalette() : null;
        if (palette != null) {
            controlsView.setColorPalette(palette);
        }
        controlsView.showPlaybackEndButton();
    }

    /**
     * The live programme's slot is over or another one began: the channel's live timing shows.
     */
    @Override
    public void showLiveChannel() {
        controlsView.showLiveControls();
    }

    /**
     * The next-item overlay over the controls, inflated the first time it shows.
     */
    @Override
    public void showNextUp() {
        // The overlay is inflated into its stub the first time it is needed. After that,
        // findViewById finds the inflated view.
        View overlay = controlsView.findViewById(R.id.binge_overlay);
        if (overlay == null) {
            BingeOverlayHelper.INSTANCE.inflateContentOverlayToStub(controlsView, !getResources().getBoolean(R.bool.is_phone));
            overlay = controlsView.findViewById(R.id.binge_overlay);
        }
        // If inflation did not produce the overlay, nothing is shown.
        if (overlay != null) {
            // A tap on the overlay plays the next item now.
            overlay.setOnClickListener(v -> presenter.onBingeStarted());
            overlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBingeInfo() {
        showNextUp();
    }

    @Override
    public void hideNextPlaying() {
        View overlay = controlsView.findViewById(R.id.binge_overlay);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideChannelsButton() {
        controlsView.hideChannelsButton();
    }

    @Override
    public void hideControlsOverlay() {
        setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_HIDDEN);
    }

    @Override
    public void showControls() {
        setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ALL);
    }

    @Override
    public void refreshControls() {
        // Any state other than PLAYING shows the play button.
        if (playState == PlayState.PLAYING) {
            controlsView.showPauseButton();
        } else {
            controlsView.showPlayButton();
        }
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        endOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canShowOverlay() {
        // endOverlay is null until onCreateView runs.
        return endOverlay != null;
    }

    /**
     * While fast-forwarding past the end of the video the end-of-playback overlay shows.
     */
    @Override
    public void updateOverlayState(int progressPosition, int duration, boolean seekingBackwards) {
        // Example: at 3,600,000 ms with a duration of 3,600,000 ms, moving forward shows the
        // overlay. A duration of 0 or a backwards seek hides it.
        setOverlayVisible(!seekingBackwards && duration > 0 && progressPosition >= duration);
    }

    @Override
    public void setPalette(int color) {
        // The one colour is passed for both theme arguments.
        controlsView.setTheme(color, color);
    }

    /**
     * part is the next-best-action button the palette colours.
     */
    @Override
    public void applyPalette(int part, ColorPalette colorPalette) {
        controlsView.applyNbaPalette(part, colorPalette);
    }

    @Override
    public void setPlaybackInfo(boolean playing, String channelName, String title) {
        // When the title is null or empty, the channel name is shown instead.
        controlsView.setVideoTitle(title != null && !title.isEmpty() ? title : channelName);
    }

    @Override
    public void setPlayingState() {
        loadingView.setVisibility(View.GONE);
        refreshControls();
    }

    /**
     * Picture-in-picture learns whether the video is a download.
     */
    @Override
    public void setDownloaded(boolean downloaded) {
        // A download is always reported as DOWNLOADS. Otherwise the video's own type is reported,
        // if it has one.
        if (downloaded) {
            pipPresenter.updateAssetItemType(VideoType.DOWNLOADS);
        } else if (videoMetaData != null && videoMetaData.getVideoType() != null) {
            pipPresenter.updateAssetItemType(videoMetaData.getVideoType());
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            restoreSystemUi();
        } else {
            // Leaving full screen clears every system UI flag, which brings both bars back.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public boolean isFullscreen() {
        // Full screen means the fullscreen bit is set in the decor view's flags.
        return (requireActivity().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    @Override
    public void onFullscreenEnabled() {
        restoreSystemUi();
    }

    @Override
    public void setSeekPosition(int positionMillis) {
        controlsView.setSeekBarCurrentValue(positionMillis);
    }

    @Override
    public void resetSeekBar() {
        // The maximum is reset before the current value, so that both end at 0.
        controlsView.setSeekBarMaxValue(0);
        controlsView.setSeekBarCurrentValue(0);
    }

    /**
     * The subtitle button follows the viewer's subtitle setting.
     */
    @Override
    public void updateSubtitleTrack() {
        // The button follows the subtitle preference that the controls view reads.
        if (controlsView.getSubtitleEnabledPreference()) {
            controlsView.setSubtitleSelected();
        } else {
            controlsView.setSubtitleUnselected();
        }
    }

    @Override
    public boolean isCastConnected() {
        CastManager castManager = CastManager.getInstance(requireContext());
        // A missing cast manager counts as not connected.
        return castManager != null && castManager.isCasting();
    }

    /**
     * Ready once there are params the core player can take.
     */
    @Override
    public boolean isPlayerReady() {
        // This is a trial mapping, and its result is thrown away. Only whether it succeeds
        // matters.
        if (playerParams == null) {
            return false;
        }
        try {
            playParamsMapper.mapToOttPlaybackParams(playerParams);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean isPlayerActive() {
        // The player is active when its state is known and is neither CLOSED nor COMPLETE.
        PlaybackState state = playerView.getPlaybackState();
        return state != null && state != PlaybackState.CLOSED && state != PlaybackState.COMPLETE;
    }

    @Override
    public void loadPlayerParams(PlayerParams playerParams) {
        // The params are stored even when they are not played, so a later start uses them.
        this.playerParams = playerParams;
        // Playback is skipped for params the core player cannot take, and while the Wi-Fi-only
        // message is up.
        if (isPlayerReady() && !streamingBlocked) {
            playOnCorePlayer();
        }
    }

    @Override
    public void startPlaybackNow() {
        playerView.resume();
    }

    @Override
    public void pausePlayer() {
        playerView.pause();
    }

    @Override
    public void seekTo(int positionMillis) {
        // The new position is reported at once, without waiting for the next tick.
        playerView.seekTo(positionMillis);
        updateProgress();
    }

    @Override
    public void resetPlayer() {
        playerView.stop();
        releaseAddOns();
        // Clearing started makes the next resumePlayback do a full start.
        started = false;
    }

    @Override
    public void runOnPlayerReady(boolean fromChannels, Runnable action) {
        // With an active player the action runs now. Otherwise it is posted to the main looper
        // once, and the state is not checked again.
        if (isPlayerActive()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    // The player and the end-of-playback overlay this screen supplies to its component factory.

    @Override
    public PlaybackEndVideoOverlay getPlaybackEndVideoOverlay() {
        return endOverlay;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    // The adverts, as the presenter shows them.

    @Override
    public void setAdBreakMarkers(List<Float> markers) {
        // The advert break markers are shown on the seek bar.
        controlsView.setSeekBarMarkers(markers);
    }

    @Override
    public void onAdBreakStarted() {
        // The controls are hidden for the whole advert break, and the countdown takes their place.
        hideControlsOverlay();
        adCountdownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdBreakEnded() {
        adCountdownView.setVisibility(View.GONE);
        showControls();
    }

    @Override
    public void updateCountdown(float remaining, String label) {
        // Only the label is shown. The remaining time is not used here.
        adCountdownView.setText(label);
    }

    /**
     * No overlay over the player UI.
     */
    @Override
    public void reset() {
        // Reset only hides the end-of-playback overlay.
        setOverlayVisible(false);
    }

    // Binge: the countdown to the next item and playing it.

    /**
     * What plays after the video goes into the binge overlay's carousel.
     */
    private final DataRepository.RequestListener<BingeModel> upNextListener = new DataRepository.RequestListener<BingeModel>() {
        // The result is posted to the main handler so the view work runs on the UI thread. It is
        // dropped when the view is gone or the overlay is not the season view.
        @Override
        public void onSuccess(List<BingeModel> data) {
            handler.post(() -> {
                View overlay = getView() != null ? controlsView.findViewById(R.id.binge_overlay) : null;
                if (overlay instanceof NowTvBingeOverlaySeasonView) {
                    ((NowTvBingeOverlaySeasonView) overlay).showUpNext(data);
                }
            });
        }

        @Override
        public void onError(DataRepository.RequestError error) {
            Timber.w(error, "Nothing up next for the binge overlay");
        }
    };

    /**
     * The first time the countdown shows, the cue-up is reported shown and what plays after the
     * video is asked for.
     */
    @Override
    public void showCountdown(BingeItem item, long remainingSeconds) {
        // The overlay is not yet visible only on the countdown's first tick. Later ticks skip the
        // analytics event and the fetch.
        View shown = controlsView.findViewById(R.id.binge_overlay);
        if (shown == null || shown.getVisibility() != View.VISIBLE) {
            presenter.onAnalyticsEvent(0, false);
            componentFactory.getTelephonyHelper().getBingeContent(videoMetaData).fetchData(upNextListener);
        }
        showNextUp();
        View overlay = controlsView.findViewById(R.id.binge_overlay);
        // The overlay is prepared only when it is the season view and a next item exists. Whether
        // it counts as a tablet and whether it autoplays are passed along.
        if (overlay instanceof NowTvBingeOverlaySeasonView && item.getNextItemModel() != null) {
            ((NowTvBingeOverlaySeasonView) overlay).prepare(item.getNextItemModel(), !getResources().getBoolean(R.bool.is_phone), item.isAutoplay());
        }
    }

    @Override
    public void hideCountdown() {
        hideNextPlaying();
    }

    /**
     * The next video is prepared (entitlement, parental PIN, stream) like any other and opens its own
     * player; this one closes. It is reported as autoplayed, or as the viewer's choice of the
     * cued-up video.
     */
    @Override
    public void playNext(VideoMetaData videoMetaData, String parentalPin, boolean autoplay) {
        // Autoplay is reported through an analytics event. A choice by the viewer goes to the
        // presenter with the chosen video instead.
        if (autoplay) {
            presenter.onAnalyticsEvent(1, true);
        } else {
            presenter.showVideoWithExtraControls(videoMetaData);
        }
        // The preparation activity is started before this one finishes, so the next video opens in
        // a new player.
        startActivity(PlayBackPreparationActivity.createIntent(requireActivity(), videoMetaData));
        requireActivity().finish();
    }

    @Override
    public String getParentalPin() {
        return parentalPin;
    }

    // What the end-of-playback overlay reports: while it shows it takes the place of the controls.

    @Override
    public void post(OverlayContract.OverlayEvent event) {
        // SHOWN hides the controls and DISMISSED shows them again. Any other event is ignored.
        if (event == OverlayContract.OverlayEvent.SHOWN) {
            hideControlsOverlay();
        } else if (event == OverlayContract.OverlayEvent.DISMISSED) {
            showControls();
        }
    }

    @Override
    public void post(DataRepository.RequestError error) {
        // A load failure is only logged, and the overlay stays as it is.
        Timber.w("The end-of-playback overlay could not load what it offers: %s", error);
    }

    // The audio tracks: the core player plays the stream's own audio and offers no other track.

    @Override
    public List<String> getAudioLanguages() {
        // The list is always empty and the selected language is always null, so there is nothing
        // to choose.
        return Collections.emptyList();
    }

    @Override
    public String getSelectedAudioLanguage() {
        return null;
    }

    @Override
    public void selectAudioLanguage(String languageCode) {
        Timber.i("The core player offers no audio track in %s", languageCode);
    }
}
