package com.selnelix.player.playback;

import com.selnelix.contract.ParentalPinGate;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.presenter.PlaybackDependencies;
import com.selnelix.player.playback.presenter.PlaybackPresenter;

/**
 * Plays nothing while PIN entry is locked; otherwise a download goes through its playout checks
 * (offline, rating) and anything else is prepared as a stream.
 */
public class PlaybackPresenterImpl implements PlaybackPresenter {

    private final ParentalPinGate parentalPinGate;
    private final PlaybackDependencies dependencies;

    public PlaybackPresenterImpl(ParentalPinGate parentalPinGate, PlaybackDependencies dependencies) {
        this.parentalPinGate = parentalPinGate;
        this.dependencies = dependencies;
    }

    @Override
    public void play(VideoMetaData videoMetaData) {
        parentalPinGate.checkParentalPinLock(isLocked -> {
            if (isLocked) {
                dependencies.onParentalPinLocked();
            } else if (videoMetaData.getVideoType() == VideoType.DOWNLOADS) {
                dependencies.getDownloadManager().requestPlayout(videoMetaData);
            } else {
                dependencies.getPlaybackController().startPlayback(videoMetaData, null);
            }
        });
    }
}
