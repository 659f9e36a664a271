/*
 * Declares the three roles of the player screen as interfaces only, with no behaviour of their
 * own. PlayerScreenPresenter takes a PlayerView and a PlayerControls in its constructor and drives
 * the screen through the first, for instance by setting the controls view's title when a live slot
 * ends. PlayerEvents carries calls the other way, from the screen into the presenter. Because
 * PlayerView extends PlaybackContract.Presenter, every PlayerView implementation must also supply
 * getOverlayListener for the end-of-playback overlay. Several names appear on both PlayerView and
 * PlayerEvents (setFullscreen, showError, setControlsVisibility, refreshControls); they are
 * separate methods, so implementing one side does not satisfy the other.
 */
package com.selnelix.player.playback;

import android.app.Activity;
import android.content.Context;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.NowTvPlayerPosition;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.AppComponent;
import com.selnelix.player.PlayerComponentFactory;
import com.selnelix.player.PlayerModel;
import com.selnelix.player.binge.BingeContract.BingeSource;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlaybackEvent;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.session.PlayerReadyEvent;
import com.selnelix.player.ui.BaseVideoPlayerControlsView;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.player.utils.AudioSelection;
import com.selnelix.view.model.ErrorModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The player screen and its presenter: the screen shows (PlayerView), the controls overlay reports
 * its context and NBA selection (PlayerControls), and the screen hands the player's and the
 * viewer's events to the presenter (PlayerEvents), which decides.
 */
public interface PlayerContract {

    /**
     * As the end-of-playback overlay's presenter, the view hands it the listener of its play button.
     */
    interface PlayerView extends PlaybackContract.Presenter {
        /**
         * PlayerScreenPresenter.onPlaybackWindowEnded calls setVideoTitle on the returned view
         * without a null check, so this must return a controls view whenever a live programme's
         * slot can end.
         */
        VideoPlayerControlsView getControlsView();

        void attachPlaybackView(PlayerReadyEvent playerReadyEvent);

        void applyPlaybackConfig(AdSmartConfig adSmartConfig);

        void handlePlaybackEvent(PlaybackEvent event);

        /**
         * The positions where the viewer left each asset, by asset id.
         */
        void restorePlaybackState(HashMap<String, NowTvPlayerPosition> positions);

        void onViewReady();

        void onViewDetached();

        void onStopped();

        void showPlayerUi();

        void showPlayer();

        void showPreparing();

        void showSpinner();

        void showLoadingIndicator();

        void showVideoMetadata(VideoMetaData videoMetaData);

        /**
         * The video the controls and the next-best-action panels offer around, with what loads
         * its next episodes and recommendations.
         */
        void bindVideo(VideoMetaData videoMetaData, RecommendationLoader recommendationLoader, boolean linear, AppComponent appComponent);

        /**
         * The resume position is named in seconds here, while setSeekPosition and seekTo take
         * milliseconds, so a value passed between them needs converting: 90 seconds becomes 90000.
         */
        void showResumeDialog(VideoMetaData videoMetaData, int positionSeconds);

        void showBlockedMessage();

        void showOffline();

        void showOverlays();

        void showError(ErrorModel errorModel);

        void showHeartbeatError(ErrorModel errorModel);

        void showEndCard();

        void showLiveChannel();

        void showNextUp();

        void showBingeInfo();

        void hideNextPlaying();

        void hideChannelsButton();

        void hideControlsOverlay();

        void showControls();

        void refreshControls();

        /**
         * PlayerControlsPresenter reads these same values from the controls view. It counts
         * VISIBILITY_HIDE_ON_VIDEO_CONTROLS and VISIBILITY_HIDDEN as hidden, and while either
         * holds, taps on the controls view are intercepted instead of reaching its buttons.
         */
        void setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility visibility);

        void setOverlayVisible(boolean visible);

        boolean canShowOverlay();

        void updateOverlayState(int progressPosition, int duration, boolean seekingBackwards);

        void setPalette(int color);

        /**
         * Colours one part of the screen (0 binge, 1 and 2 the controls, 3 recommendations).
         */
        void applyPalette(int part, ColorPalette colorPalette);

        void setPlaybackInfo(boolean playing, String channelName, String title);

        void setPlayingState();

        void setDownloaded(boolean downloaded);

        void setFullscreen(boolean fullscreen);

        boolean isFullscreen();

        void onFullscreenEnabled();

        void setSeekPosition(int positionMillis);

        void resetSeekBar();

        void updateSubtitleTrack();

        boolean isCastConnected();

        boolean isPlayerReady();

        boolean isPlayerActive();

        void loadPlayerParams(PlayerParams playerParams);

        void startPlaybackNow();

        void pausePlayer();

        void seekTo(int positionMillis);

        void resetPlayer();

        /**
         * Runs the action once the player is ready (at once when it is).
         */
        void runOnPlayerReady(boolean fromChannels, Runnable action);
    }

    /**
     * Handed to PlayerScreenPresenter's constructor as a separate argument from PlayerView, so the
     * controls overlay need not be the same object as the screen.
     */
    interface PlayerControls {
        Context getContext();

        int getSelectedNbaButton();

        void updateNbaButtons(boolean channelsSelected, boolean stopped);
    }

    interface PlayerEvents {
        /**
         * The playback the screen opens, what offers its next videos, and the screen's
         * collaborators.
         */
        void bind(PlayerModel playbackState, BingeSource bingeSource, PlayerComponentFactory componentFactory);

        VideoMetaData getCurrentVideo();

        void initTracking(boolean autoPlay);

        void onViewCreated();

        void onViewBound(PlayerReadyEvent playerReadyEvent);

        void onPlaybackEvent(PlaybackEvent event);

        void bindControls(VideoPlayerControlsView controlsView);

        void attachTapController(VideoPlayerControlsView controlsView);

        void setAudioSelection(AudioSelection audioSelection);

        void onControlsInflated();

        void onResume();

        void onPause();

        void onStop();

        void onHostDestroy();

        void onActivityPaused(Activity activity);

        void onCloseRequested();

        void showLoadingState();

        void setFullscreen(boolean fullscreen);

        void applyPlaybackConfig();

        void updateColorPalette();

        void onVideoChanged(VideoMetaData video);

        void onVideoDataChanged(VideoMetaData video);

        void onVideoReloadRequested(boolean autoPlay);

        void onPlayerParamsChanged(PlayerParams params, boolean autoPlay);

        void onPlaybackRequested();

        void onPlayPauseToggled(boolean fromUser);

        void stopPlayback();

        void setPlayerStatus(PlayState state);

        void onVideoOpened(int durationMillis);

        void onPlaybackStarted();

        void onBufferingEnded();

        void onProgressChanged(int progress);

        void onPlaybackComplete();

        void onScrubStart();

        void onScrubEnd();

        /**
         * seekResult and seekSource are plain ints with no constants declared in this contract, so
         * their codes must be matched to the caller's; only toMillis is named with a unit.
         */
        void onSeekResult(int seekResult, int seekSource, int toMillis, boolean holdingFf);

        void onPlayerTimeUpdate(int progressPosition, int duration, boolean holdingFastForward);

        /**
         * The break length is a boxed Long, so it can arrive as null, and an implementation must
         * check it before unboxing.
         */
        void onAdvertBreakStart(Long durationMs);

        void onAdvertStart(String advertId);

        void onAdvertEnd(String advertId);

        void onAdvertBreakEnd();

        boolean isInAdBreak();

        void onBitrateChanged(int bitrate);

        /**
         * The error data is an untyped map whose keys this contract does not fix, so each key
         * should be checked before it is read.
         */
        void onExternalModuleError(Map<String, ?> data);

        void requestLicense();

        boolean isLinear();

        void onAnalyticsEvent(int eventId, boolean autoplay);

        void onBingeComplete();

        void onBingePaused();

        void onBingeStarted();

        void onBingeShown(boolean hasNextVideos);

        int getBingeDuration();

        void onNextEpisodeTimeout(int source, boolean holdingFf);

        void onRetry();

        void showError(ErrorModel errorModel);

        void onHeartbeatError();

        boolean isNbaEnabled();

        boolean isTrailerAutoPlayEnabled();

        void onTitleChanged(String channelName);

        void onLiveStarted();

        void onWatchLiveChanged(WatchLiveItem live, WatchLiveItem nextLiveItem);

        void onLiveInfoUpdated();

        void onBoundaryEvent(BoundaryEvent event);

        void onCastActiveChanged(boolean castActive);

        void showExtraControls();

        void showVideoWithExtraControls(VideoMetaData videoMetaData);

        void setControlsVisibility(BaseVideoPlayerControlsView.ControlsVisibility visibility);

        void onControlsToggled();

        void refreshControls();

        void onOverlayVisible();

        void onOverlayDismissed();

        boolean isTapToShowActive();

        void onTapShown();
    }
}
