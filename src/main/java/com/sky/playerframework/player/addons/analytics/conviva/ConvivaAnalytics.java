package com.sky.playerframework.player.addons.analytics.conviva;

import android.content.Context;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/**
 * Conviva playback analytics: one session per playback, attached to the player that plays it.
 */
public interface ConvivaAnalytics {
    void initialize(ConvivaConfigBuilder builder, Context context);

    void createSession(ConvivaAnalyticsData data);

    void attachStreamer(PlaybackController streamer);

    void updateStreamUrl(String streamUrl);

    void addTag(String tag, String value);

    void setSeekStart(int seekTimeInMillis);

    void setSeekEnd();

    void cleanupSession();
}
