package com.selnelix.player.playback.presenter;

import com.selnelix.player.model.VideoMetaData;

/**
 * Starts the playback of a video once the app may play it.
 */
public interface PlaybackPresenter {

    void play(VideoMetaData videoMetaData);
}
