package com.selnelix.player.session;

import com.selnelix.player.model.VideoMetaData;

/**
 * The player's tracking session of one playback: opened when playback starts, told of the stream,
 * scrubbing and title changes, closed when playback stops.
 */
public interface TrackingController {

    /**
     * @param analyticsId the viewer's analytics id the session is reported under; may be null
     */
    void startSession(VideoMetaData videoMetaData, String analyticsId);

    void onStreamUrl(String streamUrl);

    void onVideoOpened(String mediaUrl, boolean isLinear);

    void onScrubStart(int positionMillis);

    void onScrubEnd();

    void onTitleChanged(String channelName);

    void endSession();
}
