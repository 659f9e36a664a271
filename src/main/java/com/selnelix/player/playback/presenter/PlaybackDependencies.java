package com.selnelix.player.playback.presenter;

import com.selnelix.domain.download.DownloadManager;
import com.selnelix.player.playback.controller.PlaybackController;

/**
 * What a PlaybackPresenter starts playback through, and where it reports a locked parental PIN.
 */
public interface PlaybackDependencies {

    PlaybackController getPlaybackController();

    DownloadManager getDownloadManager();

    void onParentalPinLocked();
}
