/*
 * Sets up stream failover for a playback session. startFailover turns the advert config into
 * strike thresholds, links a failover manager to a stream switch between a primary and a secondary
 * URL, and exposes the URL to play through getStreamUrl. Each failover event records the time in
 * class-wide state read by isFailoverDue, reports the details to the playback controller and
 * notifies the given listener. With failover disabled, getStreamUrl returns the primary URL it was
 * given, and stop shuts the switch down and detaches the controller.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import android.text.TextUtils;
import android.util.Log;

import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.yospace.android.failover.FailoverDetails;
import com.yospace.android.failover.StrikeFailoverManager;
import com.yospace.android.streamswitch.StreamSwitch;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class FailoverStreamManager {

    private static final String logTag = FailoverStreamManager.class.getSimpleName();

    /**
     * Shared by every instance and guarded by the class lock; it stays 0 until the first failover,
     * so isFailoverDue reads true before any failover for any realistic interval.
     */
    private static long lastFailoverTime;

    private StrikeFailoverManager failoverManager;
    private StreamSwitch streamSwitch;
    private YospaceAdvertConfig config;
    private String primaryUrl;
    private PlaybackController playerListener;

    /**
     * The config is kept by reference and applyDefaults writes into it, so other holders of the
     * same object see those defaults.
     */
    FailoverStreamManager(YospaceAdvertConfig config, PlaybackController playerListener) {

        this.config = config;
        this.playerListener = playerListener;
    }

    static synchronized void setLastFailoverTime(long timeInMilliseconds) {
        FailoverStreamManager.lastFailoverTime = timeInMilliseconds;
    }

    // True once the configured number of minutes has passed since the last failover.
    public synchronized static boolean isFailoverDue(YospaceAdvertConfig advertConfig) {
        long currentTime = System.currentTimeMillis();
        // With no config the interval stays 0, so any time elapsed since the last failover counts
        // as due.
        long failoverDuration = 0;
        if(advertConfig != null) {
            failoverDuration = TimeUnit.MINUTES.toMillis(advertConfig.failoverIntervalMinutes);
        }
        // Strict comparison: with a 5 minute interval (300000 ms), a check 300000 ms after the
        // last failover is false and one at 300001 ms is true.
        return (currentTime - lastFailoverTime) > failoverDuration;
    }

    void startFailover(String primaryStreamUrl,
                       final OttPlaybackParams params,
                       final FailoverListener listener) {

        if (config.failoverEnabled) {
            // Defaults must be written before the properties and patterns below read the config.
            applyDefaults();

            StrikeFailoverManager.StrikeFailoverManagerProperties properties = new StrikeFailoverManager.StrikeFailoverManagerProperties();

            properties.cautionaryManifestErrorPercentage(config.cautionaryManifestErrorPercentage);
            properties.manifestDownloadDurationThreshold(config.manifestDownloadDurationThreshold);
            properties.manifestErrorPercentageThreshold(config.manifestErrorPercentageThreshold);
            properties.maximumSampleSizeManifests(config.maximumSampleSizeManifests);
            properties.maximumSampleSizeSegments(config.maximumSampleSizeSegments);
            properties.maximumStrikesManifestErrors(config.maximumStrikesManifestErrors);
            properties.maximumStrikesSlowManifests(config.maximumStrikesSlowManifests);
            properties.minimumSampleSizeManifests(config.minimumSampleSizeManifests);
            properties.minimumSampleSizeSegments(config.minimumSampleSizeSegments);
            properties.segmentBitrateThreshold(config.segmentBitrateThreshold);
            properties.slowManifestDownloadDuration(config.slowManifestDownloadDuration);
            properties.numberOfStaleDurations(config.numberOfStaleDurations);
            properties.networkBitrateThreshold(config.networkBitrateThreshold);

            properties.enableVerboseLogging(false);
            properties.checkForStaleManifestAcrossLevels(config.checkForStaleManifestAcrossLevels);
            properties.segmentRegex(config.segmentRegex);
            properties.maximumSegmentErrors(config.maximumSegmentErrors);
            Log.d(logTag, "Setting fmp.segmentRegex to: " + config.segmentRegex);
            failoverManager = StrikeFailoverManager.create(properties);
            failoverManager.addListener(new EventListener<FailoverDetails>() {
                @Override
                public void handle(Event<FailoverDetails> event) {
                    // The time is recorded before reporting, so isFailoverDue sees it even if
                    // reporting or the listener throws.
                    FailoverStreamManager.setLastFailoverTime(System.currentTimeMillis());
                    FailoverDetails details = event.getPayload();
                    Log.d(logTag, "Failover result: " + details.getProperty("result")
                            + ", reason: " + details.getProperty("reason"));
                    // playerListener is read from the field at event time, so after stop the event
                    // is not reported but the listener is still notified.
                    if(playerListener != null) {
                        playerListener.reportEvent(new FailoverEventData(details, params.getChannel()).toEventMap());
                    }
                    listener.onFailover();
                }
            });

            // The session's player URL is the primary stream and the params' stream URL the
            // secondary one.
            StreamSwitch.StreamSwitchProperties streamSwitchProperties = new StreamSwitch.StreamSwitchProperties()
                    .primaryStreamUrl(primaryStreamUrl)
                    .secondaryStreamUrl(params.getStreamUrl())
                    .enableVerboseLogging(false)
                    .encryptionKeyRegEx(Pattern.compile(config.encryptionKeyRegex))
                    .encryptionUrlRegEx(Pattern.compile(config.encryptionUrlRegex))
                    .mediaSegmentRegEx(Pattern.compile(config.mediaSegmentRegex));

            Log.d(logTag, "Setting encryptionKeyRegEx to: " + config.encryptionKeyRegex);
            Log.d(logTag, "Setting encryptionUrlRegEx to: " + config.encryptionUrlRegex);
            Log.d(logTag, "Setting mediaSegmentRegEx to: " + config.mediaSegmentRegex);
            // The switch feeds the failover manager, and setStreamSwitch below hands the switch
            // back to it, so each side can reach the other.
            streamSwitchProperties.listeners(failoverManager);

            // Shutting down the switch from an earlier call leaves only the newest one running.
            if (streamSwitch != null) {
                streamSwitch.shutdown();
            }
            streamSwitch = StreamSwitch.create(streamSwitchProperties);
            failoverManager.setStreamSwitch(streamSwitch);
            // The URL to play comes from the switch, not from the argument.
            primaryUrl = streamSwitch.getPrimaryStreamUrl();
        } else {
            // Without failover, getStreamUrl returns the given URL unchanged.
            primaryUrl = primaryStreamUrl;
        }
    }

    public String getStreamUrl() {
        return primaryUrl;
    }

    public void stop() {
        if (streamSwitch != null) {
            streamSwitch.shutdown();
        }
        // Clearing the controller stops event reporting from any handler still attached to the
        // failover manager.
        playerListener = null;
    }

    /**
     * Null or empty regexes become ".+", which matches any non-empty line, and a segment error
     * limit of 0 becomes 1; the config object itself is changed.
     */
    private void applyDefaults() {
        if (TextUtils.isEmpty(config.segmentRegex)) {
            config.segmentRegex = ".+";
        }
        if (TextUtils.isEmpty(config.mediaSegmentRegex)) {
            config.mediaSegmentRegex = ".+";
        }
        if (TextUtils.isEmpty(config.encryptionKeyRegex)) {
            config.encryptionKeyRegex = ".+";
        }
        if (TextUtils.isEmpty(config.encryptionUrlRegex)) {
            config.encryptionUrlRegex = ".+";
        }
        if (config.maximumSegmentErrors == 0) {
            config.maximumSegmentErrors = 1;
        }
    }
}
