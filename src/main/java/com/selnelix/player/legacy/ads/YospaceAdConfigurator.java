/*
 * Turns an AdSmartConfig into the player's OttPlayerConfig by filling inherited fields in its
 * constructor. A disabled config marks both freewheel and yospace as disabled and leaves the other
 * inherited fields as they were. An enabled config copies each setting into yospaceConfig and
 * selects Yospace as the advert type, with Freewheel set to off.
 */
package com.selnelix.player.legacy.ads;

import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertType;

public class YospaceAdConfigurator extends OttPlayerConfig {
    public YospaceAdConfigurator(AdSmartConfig config) {
        // The early return means none of a disabled config's other values are read, so changing
        // them has no effect while enabled is false.
        if (!config.isEnabled()) {
            disabled.freewheel = true;
            disabled.yospace = true;
            return;
        }

        yospaceConfig.failoverEnabled = config.isFailoverEnabled();
        yospaceConfig.checkForStaleManifestAcrossLevels = config.isCheckForStaleManifestAcrossLevels();
        yospaceConfig.minimumSampleSizeSegments = config.getMinimumSampleSizeSegments();
        yospaceConfig.minimumSampleSizeManifests = config.getMinimumSampleSizeManifests();
        yospaceConfig.maximumSampleSizeSegments = config.getMaximumSampleSizeSegments();
        yospaceConfig.maximumSampleSizeManifests = config.getMaximumSampleSizeManifests();
        yospaceConfig.maximumStrikesSlowManifests = config.getMaximumStrikesSlowManifests();
        yospaceConfig.maximumStrikesManifestErrors = config.getMaximumStrikesManifestErrors();
        yospaceConfig.manifestDownloadDurationThreshold = config.getManifestDownloadDurationThreshold();
        yospaceConfig.slowManifestDownloadDuration = config.getSlowManifestDownloadDuration();
        yospaceConfig.segmentBitrateThreshold = config.getSegmentBitrateThreshold();
        yospaceConfig.manifestErrorPercentageThreshold = config.getManifestErrorPercentageThreshold();
        yospaceConfig.cautionaryManifestErrorPercentage = config.getCautionaryManifestErrorPercentage();
        yospaceConfig.numberOfStaleDurations = config.getNumberOfStaleDurations();
        yospaceConfig.networkBitrateThreshold = config.getNetworkBitrateThreshold();
        // Names differ between the two sides here. The timeout goes to failoverIntervalMinutes,
        // vsid to vcid, keyUrlRegex to encryptionUrlRegex, urlRegex to mediaSegmentRegex and
        // keyRegex to encryptionKeyRegex. Keep these pairs intact when adding fields.
        yospaceConfig.failoverIntervalMinutes = config.getYoSpaceFailoverTimeout();
        yospaceConfig.maximumSegmentErrors = config.getYoSpaceMaximumSegmentErrors();
        yospaceConfig.segmentRegex = config.getSegmentRegex();
        yospaceConfig.encryptionUrlRegex = config.getKeyUrlRegex();
        yospaceConfig.mediaSegmentRegex = config.getUrlRegex();
        yospaceConfig.encryptionKeyRegex = config.getKeyRegex();
        // A fixed, semicolon-separated list that is not taken from the config.
        yospaceConfig.metadataKeys = "YMID;YCSP;YSEQ;YTYP;YDUR";
        yospaceConfig.vcid = config.getVsid();
        yospaceConfig.csid = config.getCsid();

        // Reached only for an enabled config. A disabled config leaves advertTypes unchanged.
        advertTypes.yospaceType = AdvertType.Yospace;
        advertTypes.freewheelType = AdvertType.Off;
    }
}
