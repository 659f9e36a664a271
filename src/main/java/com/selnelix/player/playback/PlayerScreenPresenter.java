package com.selnelix.player.playback;

import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.networkinfo.repository.NetworkInfoRepository;
import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.player.ads.AdsContract.AdsController;
import com.selnelix.player.ui.BaseVideoPlayerControlsView;

/**
 * The presenter of the player screen (PlayerFragment): playback, controls, adverts, binge and live
 * timing as PlaybackPresenter decides them.
 */
public class PlayerScreenPresenter extends PlaybackPresenter {

    public PlayerScreenPresenter(PlayerContract.PlayerView playerView, AdsController adsController, PlaybackOverlayContract.Host overlayHost,
                                 PlayerContract.PlayerControls playerControls, NetworkInfoRepository networkInfoRepository,
                                 DisposableWrapper disposables, boolean isLargeScreen) {
        super(playerView, adsController, overlayHost, playerControls, networkInfoRepository, disposables, isLargeScreen);
    }

    /**
     * While the player loads or rebuffers, the on-video controls show without the play button.
     */
    @Override
    BaseVideoPlayerControlsView.ControlsVisibility getControlsVisibility() {
        return BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ON_VIDEO_CONTROLS_LOADING;
    }

    /**
     * The programme's slot on the live channel has passed: its title gives way to the channel's.
     */
    @Override
    public void onPlaybackWindowEnded() {
        playerView.getControlsView().setVideoTitle(getCurrentVideo().getChannelName());
    }
}
