package com.selnelix.player.legacy.ads;

import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertType;

/**
 * Applies an AdSmartConfig to the player configuration entirely within the constructor.
 */
public class YospaceAdConfigurator extends OttPlayerConfig {
    /**
     * A disabled config only marks both advert slots as disabled and returns early, so no AdSmart
     * value and no advert provider is assigned. An enabled config has every value copied across,
     * then sets the primary provider to the Yospace type and switches the secondary off.
     */
    public YospaceAdConfigurator(AdSmartConfig config) {
        if (!config.isEnabled()) {
            AdvertsDisabled.secondary = true;
            AdvertsDisabled.primary = true;
            return;
        }

        AdSmart.failoverEnabled = config.isFailoverEnabled();
        AdSmart.checkForStaleManifestAcrossLevels = config.isCheckForStaleManifestAcrossLevels();
        AdSmart.minimumSampleSizeSegments = config.getMinimumSampleSizeSegments();
        AdSmart.minimumSampleSizeManifests = config.getMinimumSampleSizeManifests();
        AdSmart.maximumSampleSizeSegments = config.getMaximumSampleSizeSegments();
        AdSmart.maximumSampleSizeManifests = config.getMaximumSampleSizeManifests();
        AdSmart.maximumStrikesSlowManifests = config.getMaximumStrikesSlowManifests();
        AdSmart.maximumStrikesManifestErrors = config.getMaximumStrikesManifestErrors();
        AdSmart.manifestDownloadDurationThreshold = config.getManifestDownloadDurationThreshold();
        AdSmart.slowManifestDownloadDuration = config.getSlowManifestDownloadDuration();
        AdSmart.segmentBitrateThreshold = config.getSegmentBitrateThreshold();
        AdSmart.manifestErrorPercentageThreshold = config.getManifestErrorPercentageThreshold();
        AdSmart.cautionaryManifestErrorPercentage = config.getCautionaryManifestErrorPercentage();
        AdSmart.numberOfStaleDurations = config.getNumberOfStaleDurations();
        AdSmart.networkBitrateThreshold = config.getNetworkBitrateThreshold();
        AdSmart.yoSpaceFailoverTimeout = config.getYoSpaceFailoverTimeout();
        AdSmart.yoSpaceMaximumSegmentErrors = config.getYoSpaceMaximumSegmentErrors();
        AdSmart.segmentRegex = config.getSegmentRegex();
        AdSmart.keyUrlRegex = config.getKeyUrlRegex();
        AdSmart.urlRegex = config.getUrlRegex();
        AdSmart.keyRegex = config.getKeyRegex();
        // A fixed, semicolon-separated list of five metadata keys, not taken from the config.
        AdSmart.metadataKeys = "YMID;YCSP;YSEQ;YTYP;YDUR";
        // May be null, because the config allows vsid to be left unset.
        AdSmart.vsid = config.getVsid();
        AdSmart.csid = config.getCsid();

        AdvertProviders.primary = AdvertType.Yospace;
        AdvertProviders.secondary = AdvertType.Off;
    }
}
