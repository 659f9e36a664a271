/*
 * A plain holder of the Yospace session settings and the thresholds of stream failover, filled in
 * by assignment and read without checks; a field left unset reads as null, false or 0.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import com.sky.playerframework.player.addons.adverts.yospace.session.SessionListener;

/**
 * The Yospace session and stream failover settings, read by YospaceAdvertController and
 * FailoverStreamManager.
 */
public class YospaceAdvertConfig {
    /**
     * Of the listener type that SessionRequester adds to a live session once it is ready.
     */
    public SessionListener advertListener;
    public String sessionUrl;
    public String csid;
    public String vcid;
    public String metadataKeys;
    public boolean failoverEnabled;
    public boolean checkForStaleManifestAcrossLevels;
    public int minimumSampleSizeSegments;
    public int minimumSampleSizeManifests;
    public int maximumSampleSizeSegments;
    public int maximumSampleSizeManifests;
    public int maximumStrikesSlowManifests;
    public int maximumStrikesManifestErrors;
    public int manifestDownloadDurationThreshold;
    public int slowManifestDownloadDuration;
    public int segmentBitrateThreshold;
    public int manifestErrorPercentageThreshold;
    public int cautionaryManifestErrorPercentage;
    public int numberOfStaleDurations;
    public int networkBitrateThreshold;
    public int failoverIntervalMinutes;
    public int maximumSegmentErrors;
    /**
     * Kept as pattern strings; nothing here compiles or checks them.
     */
    public String segmentRegex;
    public String mediaSegmentRegex;
    public String encryptionKeyRegex;
    public String encryptionUrlRegex;
}
