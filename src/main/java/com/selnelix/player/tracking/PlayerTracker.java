package com.selnelix.player.tracking;

import com.selnelix.analytics.AnalyticsTracker2;
import com.selnelix.player.AppComponent;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.util.SubtitleAnalytics;

/**
 * What the player screen's tracking is made from: the shared analytics tracker, a bound analytics
 * client, subtitle analytics of a video and the app preferences.
 */
public interface PlayerTracker {

    AnalyticsTracker2 getAnalyticsTracker();

    void bindAnalytics(AnalyticsHolder.AnalyticsConsumer listener);

    SubtitleAnalytics createSubtitleAnalytics(VideoMetaData videoMetaData);

    AppComponent getAppComponent();
}
