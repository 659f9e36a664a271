package com.selnelix.player.session;

import com.selnelix.player.model.PlayerSessionMetadata;
import com.selnelix.player.model.VideoMetaData;

/**
 * The player's tracking session of one playback: opened when playback starts, told of the stream,
 * scrubbing and title changes, closed when playback stops.
 */
public interface TrackingController {

    void startSession(VideoMetaData videoMetaData, PlayerSessionMetadata sessionMetadata);

    void onStreamUrl(String streamUrl);

    void onVideoOpened(String mediaUrl, boolean isLinear);

    void onScrubStart(int positionMillis);

    void onScrubEnd();

    void onTitleChanged(String channelName);

    void endSession();
}
