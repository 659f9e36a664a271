/*
 * Sends subtitle on and off analytics actions for one video. Each public track method builds a
 * status path with buildPath, puts it under KEY_SUBTITLE_STATUS in a map, and passes a callback to
 * AnalyticsHolder.bindAnalytics. That callback hands an AnalyticsClient to the matching send
 * method, which calls trackAction with the stored VideoMetaData.
 */
package com.selnelix.util;

import android.content.Context;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.analytics.AnalyticsPathHelper;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey;
import com.selnelix.common.analytics.constants.AnalyticsPathItem;
import com.selnelix.common.analytics.constants.AnalyticsSection;
import com.selnelix.provider.AnalyticsHolder;
import com.selnelix.player.model.VideoMetaData;

import java.util.HashMap;

public class SubtitleAnalytics {

    private VideoMetaData videoMetaData;
    private Context context;

    public SubtitleAnalytics(Context context, VideoMetaData videoMetaData) {
        this.videoMetaData = videoMetaData;
        this.context = context;
    }

    public void trackSubtitlesOn() {
        final HashMap<AnalyticsKey, String> errorMap = new HashMap<>();
        // subtitlesAvailable is passed as true in both track methods, so the path always begins
        // with the SUBTITLES_AVAILABLE item.
        errorMap.put(AnalyticsKey.KEY_SUBTITLE_STATUS, buildPath(true,
                AnalyticsPathItem.SUBTITLES_ON.getValue()));

        // The map is built before binding and captured by the lambda, so the same map is sent when
        // the client is delivered.
        AnalyticsHolder.bindAnalytics(context, client -> sendSubtitleOn(errorMap, client));
    }

    private void sendSubtitleOn(HashMap<AnalyticsKey, String> errorMap, AnalyticsClient client) {
        client.trackAction(AnalyticsAction.SUBTITLE_ON, videoMetaData, errorMap);
    }

    public void trackSubtitlesOff() {
        final HashMap<AnalyticsKey, String> errorMap = new HashMap<>();
        errorMap.put(AnalyticsKey.KEY_SUBTITLE_STATUS, buildPath(true,
                AnalyticsPathItem.SUBTITLES_OFF.getValue()));

        AnalyticsHolder.bindAnalytics(context, client -> sendSubtitleOff(errorMap, client));
    }

    private void sendSubtitleOff(HashMap<AnalyticsKey, String> errorMap, AnalyticsClient client) {
        client.trackAction(AnalyticsAction.SUBTITLE_OFF, videoMetaData, errorMap);
    }

    /**
     * The path is the availability item, the player section and the given status, in that order,
     * joined by the helper's separator. The text of each part comes from the enum values.
     */
    public String buildPath(boolean subtitlesAvailable, String subtitlesStatus) {

        AnalyticsPathHelper analyticsPathHelper = new AnalyticsPathHelper(false);

        analyticsPathHelper
                .addItem((subtitlesAvailable ? AnalyticsPathItem.SUBTITLES_AVAILABLE : AnalyticsPathItem.SUBTITLES_UNAVAILABLE).getValue())
                .addSeparator()
                .addItem(AnalyticsSection.PLAYER.getValue())
                .addSeparator()
                .addItem(subtitlesStatus);

        return analyticsPathHelper.toString();
    }
}
