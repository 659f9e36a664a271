/*
 * Reports each playback callback to the analytics service as an action named after the event.
 * Every action carries one data map combining the item's content id and title, the player, the
 * device, the proposition, the offline flag, and the latest position and bitrate. Position and
 * bitrate are held between calls: onProgress and onBitrateChanged update them, and every later
 * event carries the newest values.
 */
package com.selnelix.analytics;

import com.selnelix.player.model.VideoMetaData;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.service.AnalyticsService;

/**
 * The analytics session of one viewing: each playback event goes to the analytics service with
 * the content, the player and the device it plays on, and where playback stands.
 */
public class AnalyticsSession implements PlaybackAnalytics {

    static final String EVENT_SESSION_START = "playback session start";
    static final String EVENT_START = "playback start";
    static final String EVENT_PAUSE = "playback pause";
    static final String EVENT_RESUME = "playback resume";
    static final String EVENT_BITRATE = "playback bitrate change";
    static final String EVENT_SEEK_START = "playback seek start";
    static final String EVENT_SEEK_END = "playback seek end";
    static final String EVENT_STOP = "playback stop";
    static final String EVENT_COMPLETE = "playback complete";

    private final VideoMetaData videoMetaData;
    private final String deviceName;
    private final String deviceId;
    private final String playerName;
    private final String proposition;
    private final boolean offline;
    /**
     * Last bitrate given to onBitrateChanged; 0 until the first change.
     */
    private int bitrate;
    /**
     * Last position from onProgress, in milliseconds; an event sent before any progress arrives
     * reports position 0.
     */
    private int positionMillis;

    public AnalyticsSession(VideoMetaData videoMetaData, String deviceName, String deviceId, String playerName,
                            String proposition, boolean offline) {
        this.videoMetaData = videoMetaData;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.playerName = playerName;
        this.proposition = proposition;
        this.offline = offline;
    }

    @Override
    public void onSessionStart() {
        report(EVENT_SESSION_START);
    }

    @Override
    public void onPlaybackStarted() {
        report(EVENT_START);
    }

    @Override
    public void onPause() {
        report(EVENT_PAUSE);
    }

    @Override
    public void onResume() {
        report(EVENT_RESUME);
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        // Set before reporting so the bitrate-change event itself carries the new value, e.g.
        // onBitrateChanged(3000) reports bitrate 3000.
        this.bitrate = bitrate;
        report(EVENT_BITRATE);
    }

    /**
     * Keeps the position the next event is reported with; progress itself is not reported.
     */
    @Override
    public void onProgress(int progressMillis) {
        positionMillis = progressMillis;
    }

    @Override
    public void onSeekStart() {
        report(EVENT_SEEK_START);
    }

    @Override
    public void onSeekEnd() {
        report(EVENT_SEEK_END);
    }

    @Override
    public void onStop() {
        report(EVENT_STOP);
    }

    @Override
    public void onComplete() {
        report(EVENT_COMPLETE);
    }

    /**
     * A new LinkedHashMap per event keeps the keys in this fixed order. After onProgress(45000)
     * and onPause(), "playback pause" goes out with position 45000 and the last bitrate set.
     */
    private void report(String event) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content id", videoMetaData.getContentId());
        data.put("video title", videoMetaData.getTitle());
        data.put("player name", playerName);
        data.put("device name", deviceName);
        data.put("device id", deviceId);
        data.put("proposition", proposition);
        data.put("offline", offline);
        data.put("position", positionMillis);
        data.put("bitrate", bitrate);
        AnalyticsService.getInstance().trackAction(event, data);
    }
}
