package com.selnelix.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnelix.provider.ReactServices;
import com.selnelix.player.legacy.ExternalDisplayChecker;
import com.selnelix.player.legacy.OttListenerCacheRepo;
import com.selnelix.player.legacy.OttListenerImpl;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.legacy.drm.DrmController;
import com.selnelix.player.legacy.mapper.AdSmartConfigMapper;
import com.selnelix.player.legacy.mapper.OttListenerMapper;
import com.selnelix.player.legacy.mapper.OttPlayParamsMapper;
import com.selnelix.player.legacy.util.PlayerConfigUtil;
import com.selnelix.player.listener.ProxyPlayerListener;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoInfo;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayDrmError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.player.model.error.PlayerErrorType;
import com.selnelix.view.model.ErrorModel;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertSession;

import eu.sky.atlas.prod.es.R;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The player screen: the core player with the controls overlay. Player events reach it through the
 * legacy player bridge. Content that comes with a parental PIN requirement plays only once the PIN
 * screen has verified the PIN.
 */
public class PlayerFragment extends Fragment implements ProxyPlayerListener {

    private static final String ARG_VIDEO_META_DATA = "ARG_VIDEO_META_DATA";
    private static final String ARG_PLAYER_PARAMS = "ARG_PLAYER_PARAMS";
    private static final String ARG_ADSMART_CONFIG = "ARG_ADSMART_CONFIG";
    private static final String ARG_PARENTAL_PIN = "ARG_PARENTAL_PIN";
    private static final String ARG_RESTART_DIALOG = "ARG_RESTART_DIALOG";
    private static final String ARG_LANDSCAPE_LOCK = "ARG_LANDSCAPE_LOCK";
    static final long SKIP_MILLIS = TimeUnit.SECONDS.toMillis(10);
    private static final long PROGRESS_INTERVAL_MILLIS = 1000L;

    private final OttPlayParamsMapper playParamsMapper = new OttPlayParamsMapper();
    private PlayerErrorMapper errorMapper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdater = this::updateProgress;
    private OttListenerCacheRepo listenerCacheRepo;
    private ExternalDisplayChecker externalDisplayChecker;
    private CorePlayerView playerView;
    private AdvertSession advertSession;
    private VideoMetaData videoMetaData;
    private PlayerParams playerParams;
    private AdSmartConfig adSmartConfig;
    private String parentalPin;
    private boolean pinVerified;
    private ErrorModel lastError;
    private boolean externalDisplayBlocked;
    private boolean askResumeOrRestart;
    private AlertDialog resumeDialog;
    private boolean started;
    private PlayState playState = PlayState.STOPPED;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView remainingTimeView;
    private TextView errorView;
    private ImageView playPauseButton;
    private SeekBar seekBar;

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
        Bundle args = requireArguments();
        videoMetaData = args.getParcelable(ARG_VIDEO_META_DATA);
        playerParams = args.getParcelable(ARG_PLAYER_PARAMS);
        adSmartConfig = args.getParcelable(ARG_ADSMART_CONFIG);
        parentalPin = args.getString(ARG_PARENTAL_PIN);
        askResumeOrRestart = args.getBoolean(ARG_RESTART_DIALOG) && playerParams != null && playerParams.getPlayPosition() > 0;
        errorMapper = new PlayerErrorMapper(requireContext());
        DrmController drmController = new DrmController(requireContext());
        listenerCacheRepo = new OttListenerCacheRepo(proxy -> new OttListenerImpl(proxy, new OttListenerMapper(), drmController));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        playerView = new CorePlayerView(requireContext());
        playerView.setId(R.id.player_view);
        new PlayerConfigUtil().applyPlayerConfig(playerView.getPlayerConfig(), getAppVersionName());
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflater.inflate(R.layout.view_videoplayer_controls, root, true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.player_title);
        currentTimeView = view.findViewById(R.id.player_current_time);
        remainingTimeView = view.findViewById(R.id.player_time_remaining);
        errorView = view.findViewById(R.id.player_error);
        playPauseButton = view.findViewById(R.id.player_play_pause_button);
        seekBar = view.findViewById(R.id.seekbar);
        playPauseButton.setOnClickListener(v -> togglePlayPause());
        view.findViewById(R.id.player_play_backward_button).setOnClickListener(v -> skip(-SKIP_MILLIS));
        view.findViewById(R.id.player_play_forward_button).setOnClickListener(v -> skip(SKIP_MILLIS));
        view.findViewById(R.id.player_back).setOnClickListener(v -> requireActivity().onBackPressed());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    playerView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        playerView.addPlayerListener(listenerCacheRepo.addProxyListener(this));
        if (requireArguments().getBoolean(ARG_LANDSCAPE_LOCK)) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        externalDisplayChecker = new ExternalDisplayChecker(requireActivity(), true);
        externalDisplayChecker.addListener(this::onExternalDisplayDetected);
        showMetadata();
        if (isPinRequired()) {
            ((PlayerCallbacks) requireActivity()).showParentalPinScreen(parentalPin);
        } else {
            startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.pause();
    }

    @Override
    public void onDestroyView() {
        externalDisplayChecker.release();
        releaseAdverts();
        handler.removeCallbacks(progressUpdater);
        playerView.stop();
        playerView.removePlayerListener(listenerCacheRepo.removeProxyListener(this));
        super.onDestroyView();
    }

    /**
     * Back stops playback and lets the activity close.
     */
    public boolean handleBackPressed() {
        playerView.stop();
        return false;
    }

    public void onActivityFinishing() {
        handler.removeCallbacks(progressUpdater);
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Plays other content in this screen; a null argument keeps the current value.
     */
    public void updatePlayback(VideoMetaData videoMetaData, PlayerParams playerParams, AdSmartConfig adSmartConfig) {
        if (videoMetaData != null) {
            this.videoMetaData = videoMetaData;
        }
        if (playerParams != null) {
            this.playerParams = playerParams;
        }
        if (adSmartConfig != null) {
            this.adSmartConfig = adSmartConfig;
        }
        playerView.stop();
        started = false;
        showMetadata();
        resumePlayback();
    }

    public void onParentalPinVerified() {
        pinVerified = true;
    }

    /**
     * Closing the PIN screen without a verified PIN closes the player: the content stays locked.
     */
    public void onParentalPinClosed() {
        if (isPinRequired()) {
            Timber.i("Parental PIN closed without a verified PIN: the player closes");
            requireActivity().finish();
        }
    }

    /**
     * Starts or resumes playback, unless a parental PIN is still required.
     */
    public void resumePlayback() {
        if (isPinRequired() || requireActivity().isFinishing()) {
            return;
        }
        if (!started) {
            startPlayback();
        } else if (playerView.getPlaybackState() == PlaybackState.PAUSED) {
            playerView.resume();
        }
    }

    public void restoreSystemUi() {
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The user leaves the app: playback pauses.
     */
    public void onUserLeaving() {
        playerView.pause();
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
            String versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private boolean isPinRequired() {
        return parentalPin != null && !parentalPin.isEmpty() && !pinVerified;
    }

    private void startPlayback() {
        if (playerParams == null) {
            return;
        }
        if (askResumeOrRestart) {
            askResumeOrRestart = false;
            showResumeDialog();
            return;
        }
        started = true;
        errorView.setVisibility(View.GONE);
        externalDisplayChecker.checkExternalDisplay();
        if (externalDisplayBlocked) {
            return;
        }
        try {
            OttPlaybackParams params = playParamsMapper.mapToOttPlaybackParams(playerParams);
            startAdverts(params);
            advertSession.play(params);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Stream not supported by the player");
            showError(errorMapper.errorModelForName(PlayerErrorType.PLAYBACK_INITIALIZATION_ERROR));
        }
    }

    /**
     * The adverts of this playback, from its AdSmart config: a live stream runs its ad session on
     * the stream's URL, with the Yospace failover URL as the plain stream; their overlay goes over
     * the player.
     */
    private void startAdverts(OttPlaybackParams params) {
        releaseAdverts();
        OttPlayerConfig config = adSmartConfig != null ? new AdSmartConfigMapper().mapTo(adSmartConfig) : new OttPlayerConfig();
        config.yospaceConfig.sessionUrl = playerParams.getUrl();
        params.setStreamUrl(playerParams.getYospaceFailoverUrl());
        params.setCacheKey(playerParams.getContentId());
        params.setChannel(videoMetaData != null ? videoMetaData.getChannelName() : null);
        advertSession = new AdvertSession(requireContext(), !params.getItemType().isLinear(), config, playerView,
                TimeUnit.SECONDS.toMillis(params.getStartPointInSecs()), playerParams.getContentId(),
                url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))),
                () -> requireActivity().finish());
        if (advertSession.getOverlayView() != null) {
            ((ViewGroup) playerView.getParent()).addView((View) advertSession.getOverlayView());
        }
    }

    private void releaseAdverts() {
        if (advertSession != null) {
            advertSession.release();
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
        resumeDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.player_resume_title)
                .setPositiveButton(R.string.player_resume, (dialog, which) -> startPlayback())
                .setNegativeButton(R.string.player_start_over, (dialog, which) -> {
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
        externalDisplayBlocked = true;
        playerView.stop();
        showError(errorMapper.errorModelForName(PlayerErrorType.EXTERNAL_DISPLAY_BLOCKED));
    }

    private void showMetadata() {
        titleView.setText(videoMetaData != null ? videoMetaData.getTitle() : "");
    }

    private void togglePlayPause() {
        if (playerView.getPlaybackState() == PlaybackState.PLAYING) {
            playerView.pause();
        } else {
            resumePlayback();
        }
    }

    private void skip(long deltaMillis) {
        playerView.seekTo(playerView.getCurrentContentPositionInMilliseconds() + deltaMillis);
        updateProgress();
    }

    private void updateProgress() {
        handler.removeCallbacks(progressUpdater);
        long position = playerView.getCurrentContentPositionInMilliseconds();
        long duration = playerView.getCurrentContentDurationInMilliseconds();
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        currentTimeView.setText(formatTime(position));
        remainingTimeView.setText(duration > 0 ? "-" + formatTime(duration - position) : "");
        if (playState == PlayState.PLAYING) {
            handler.postDelayed(progressUpdater, PROGRESS_INTERVAL_MILLIS);
        }
    }

    private void showError(ErrorModel errorModel) {
        lastError = errorModel;
        errorView.setText(ReactServices.getConfig().getLabelFromArray(getResources(), errorModel.getMessageResId()));
        errorView.setVisibility(View.VISIBLE);
    }

    public ErrorModel getLastError() {
        return lastError;
    }

    private static String formatTime(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.UK, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    @Override
    public void onPlaybackStarted() {
        updateProgress();
    }

    @Override
    public void onPlaybackClosed() {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onVideoOpened(VideoInfo videoInfo) {
        Timber.i("Video opened: %d s", videoInfo.getContentDuration());
    }

    @Override
    public void onBufferUpdate(int bufferLength) {
    }

    @Override
    public void onPlaybackStateChanged(PlayState playState) {
        this.playState = playState;
        boolean playing = playState == PlayState.PLAYING;
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playPauseButton.setContentDescription(getString(playing ? R.string.pause_button_content_description : R.string.play_button_content_description));
        updateProgress();
    }

    @Override
    public void onPlaybackError(PlayError error, int thirdPartyErrorCode) {
        showError(errorMapper.errorModelForCode(error));
    }

    @Override
    public void onPlaybackError(PlayDrmError error, int thirdPartyErrorCode) {
        showError(errorMapper.generalErrorModel());
    }

    @Override
    public void onPlaybackError(DrmSecureSessionError error, int thirdPartyErrorCode) {
        showError(errorMapper.errorModelForModel(error));
    }

    @Override
    public void onPlaybackHttpError() {
        showError(errorMapper.generalErrorModel());
    }

    @Override
    public void onPlaybackComplete(int contentDuration) {
        // Completed content goes on to its post-roll adverts first.
        if (advertSession != null && advertSession.isPlayingAds()) {
            return;
        }
        requireActivity().finish();
    }

    @Override
    public void onStreamOpenFailover(String failoverUrl) {
    }

    @Override
    public void onBitrateChanged(int bitrate) {
    }

    @Override
    public void onExternalModuleError(Map<String, Object> data) {
    }

    @Override
    public void onEventBoundaryChanged(BoundaryEvent boundaryEvent) {
    }

    @Override
    public void onAudioStatusChanged(boolean isAudioMuted) {
    }
}
