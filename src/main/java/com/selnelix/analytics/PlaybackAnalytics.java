package com.selnelix.analytics;

/**
 * The playback events of one viewing, as the analytics session reports them.
 */
public interface PlaybackAnalytics {

    void onSessionStart();

    void onPlaybackStarted();

    void onPause();

    void onResume();

    void onBitrateChanged(int bitrate);

    void onProgress(int progressMillis);

    void onSeekStart();

    void onSeekEnd();

    void onStop();

    void onComplete();
}
