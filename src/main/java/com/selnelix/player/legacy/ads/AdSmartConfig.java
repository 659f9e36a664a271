/*
 * Declares the AdSmartConfig settings as abstract getters, a Builder contract for setting them,
 * and defaultBuilder, which returns a builder with every required property already filled in.
 * Values go from a builder's setters through build into a concrete instance, and readers use only
 * the getters. Since the class is Parcelable and abstract, a concrete subclass must provide the
 * Android parcel methods.
 */
package com.selnelix.player.legacy.ads;

import android.os.Parcelable;

public abstract class AdSmartConfig implements Parcelable {

    // Builder

    public static Builder defaultBuilder() {
        // Presets every required property except vsid, so defaultBuilder().build() succeeds and
        // yields a config with vsid null and enabled false. Callers override single values before
        // building. The setter order differs from the field order, which does not matter because
        // each setter writes its own field. The regex ".+" matches any non-empty string.
        return new $AutoValue_AdSmartConfig.AutoValueBuilder()
                .setFailoverEnabled(true)
                .setCheckForStaleManifestAcrossLevels(true)
                .setMinimumSampleSizeSegments(6)
                .setMinimumSampleSizeManifests(6)
                .setMaximumSampleSizeSegments(12)
                .setMaximumSampleSizeManifests(12)
                .setMaximumStrikesSlowManifests(7)
                .setMaximumStrikesManifestErrors(7)
                .setManifestDownloadDurationThreshold(10000)
                .setSlowManifestDownloadDuration(5000)
                .setSegmentBitrateThreshold(0)
                .setManifestErrorPercentageThreshold(55)
                .setCautionaryManifestErrorPercentage(0)
                .setNumberOfStaleDurations(3)
                .setNetworkBitrateThreshold(350000)
                .setYoSpaceFailoverTimeout(30)
                .setYoSpaceMaximumSegmentErrors(1)
                .setSegmentRegex(".+")
                .setUrlRegex(".+")
                .setKeyRegex(".+")
                .setKeyUrlRegex(".+")
                .setCsid("sitesection:nowtvlinear:android:devices")
                .setEnabled(false);
    }

    /**
     * Setters return the builder so calls chain. In the builder shown, the regex and csid setters
     * refuse null, and build throws IllegalStateException if any property other than vsid was
     * never set.
     */
    public static abstract class Builder {
        public abstract Builder setFailoverEnabled(boolean failoverEnabled);

        public abstract Builder setCheckForStaleManifestAcrossLevels(boolean checkForStaleManifestAcrossLevels);

        public abstract Builder setMinimumSampleSizeSegments(int minimumSampleSizeSegments);

        public abstract Builder setMinimumSampleSizeManifests(int minimumSampleSizeManifests);

        public abstract Builder setMaximumSampleSizeSegments(int minimumSampleSizeSegments);

        public abstract Builder setMaximumSampleSizeManifests(int minimumSampleSizeManifests);

        public abstract Builder setMaximumStrikesSlowManifests(int minimumSampleSizeSegments);

        public abstract Builder setMaximumStrikesManifestErrors(int minimumSampleSizeSegments);

        public abstract Builder setManifestDownloadDurationThreshold(int thresholdManifest);

        public abstract Builder setCautionaryManifestErrorPercentage(int cautionaryManifestErrorPercentage);

        public abstract Builder setSlowManifestDownloadDuration(int maximumTimeToServeAds);

        public abstract Builder setSegmentBitrateThreshold(int thresholdSegment);

        public abstract Builder setManifestErrorPercentageThreshold(int maximumSuccessRate);

        public abstract Builder setNumberOfStaleDurations(int numberOfStaleDrations);

        public abstract Builder setNetworkBitrateThreshold(int networkBitrateThreshold);

        public abstract Builder setYoSpaceFailoverTimeout(int yoSpaceFailoverTimeout);

        public abstract Builder setYoSpaceMaximumSegmentErrors(int yoSpaceMaximumSegmentErrors);

        public abstract Builder setUrlRegex(String segmentURLRegex);

        public abstract Builder setSegmentRegex(String segmentFileRegex);

        public abstract Builder setKeyRegex(String keyFileRegex);

        public abstract Builder setKeyUrlRegex(String keyURLRegex);

        public abstract Builder setVsid(String vsid);

        public abstract Builder setCsid(String csid);

        public abstract Builder setEnabled(boolean enabled);

        /**
         * In the builder shown, build may be called more than once; the builder keeps its state,
         * so each call returns an equal config.
         */
        public abstract AdSmartConfig build();
    }

    /**
     * The read-only view that YospaceAdConfigurator uses to fill in the player configuration.
     */
    public abstract boolean isFailoverEnabled();

    public abstract boolean isCheckForStaleManifestAcrossLevels();

    public abstract int getMinimumSampleSizeSegments();

    public abstract int getMinimumSampleSizeManifests();

    public abstract int getMaximumSampleSizeSegments();

    public abstract int getMaximumSampleSizeManifests();

    public abstract int getMaximumStrikesSlowManifests();

    public abstract int getMaximumStrikesManifestErrors();

    public abstract int getManifestDownloadDurationThreshold();

    public abstract int getCautionaryManifestErrorPercentage();

    public abstract int getSlowManifestDownloadDuration();

    public abstract int getSegmentBitrateThreshold();

    public abstract int getManifestErrorPercentageThreshold();

    public abstract int getNumberOfStaleDurations();

    public abstract int getNetworkBitrateThreshold();

    public abstract int getYoSpaceFailoverTimeout();

    public abstract int getYoSpaceMaximumSegmentErrors();

    public abstract String getUrlRegex();

    public abstract String getSegmentRegex();

    public abstract String getKeyRegex();

    public abstract String getKeyUrlRegex();

    /**
     * May return null when vsid was never set. The other String getters return values checked as
     * non-null at construction.
     */
    public abstract String getVsid();

    public abstract String getCsid();

    /**
     * When this is false, YospaceAdConfigurator reads no other property and disables both advert
     * systems.
     */
    public abstract boolean isEnabled();
}
