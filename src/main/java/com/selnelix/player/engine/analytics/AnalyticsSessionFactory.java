/*
 * Builds the AnalyticsSession of each playback through one shared instance. For a streamed
 * playback whose JSON config has a Conviva client key, it first gives ConvivaModule the tracking
 * config and the device id.
 */
package com.selnelix.player.engine.analytics;

import com.selnelix.analytics.AnalyticsSession;
import com.selnelix.corecomponents.util.config.AnalyticsConfig;
import com.selnelix.player.legacy.module.ConvivaModule;
import com.selnelix.player.model.ConvivaConfig;
import com.selnelix.player.model.VideoMetaData;

import org.json.JSONObject;

/**
 * Builds the analytics session of each playback. A streamed playback also hands the analytics
 * config's Conviva settings to the player's Conviva tracking; offline playback has none.
 */
public final class AnalyticsSessionFactory {

    private static final AnalyticsSessionFactory INSTANCE = new AnalyticsSessionFactory();

    private AnalyticsSessionFactory() {
    }

    public static AnalyticsSessionFactory getInstance() {
        return INSTANCE;
    }

    public AnalyticsSession create(JSONObject config, VideoMetaData videoMetaData, String deviceName, String deviceId,
                                   String playerName, String proposition, boolean offline) {
        // optString reads a missing key as empty, so Conviva setup is skipped when the playback is
        // offline or has no client key. The session itself is built in every case.
        String clientKey = config.optString(AnalyticsConfig.KEY_CLIENT_KEY);
        if (!offline && !clientKey.isEmpty()) {
            ConvivaModule.INSTANCE.setPlayerTrackingConfig(
                    ConvivaConfig.create(config.optString(AnalyticsConfig.KEY_APP_VERSION), playerName, clientKey,
                            config.optString(AnalyticsConfig.KEY_GATEWAY_URL)),
                    deviceId);
        }
        return new AnalyticsSession(videoMetaData, deviceName, deviceId, playerName, proposition, offline);
    }
}
