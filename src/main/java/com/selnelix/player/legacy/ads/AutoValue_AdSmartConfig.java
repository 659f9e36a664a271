/*
 * Makes the AdSmart config Parcelable so it can pass between Android components. writeToParcel
 * writes all 24 properties as typed values, and CREATOR reads them back in the same order into
 * this constructor, which hands them to the parent class.
 */
package com.selnelix.player.legacy.ads;

import android.os.Parcel;
import android.os.Parcelable;


final class AutoValue_AdSmartConfig extends $AutoValue_AdSmartConfig {

    /**
     * Android looks up a Parcelable's public static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<AutoValue_AdSmartConfig> CREATOR = new Parcelable.Creator<AutoValue_AdSmartConfig>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_AdSmartConfig createFromParcel(Parcel in) {
            // readValue resolves the types it reads through this class's own loader.
            ClassLoader loader = AutoValue_AdSmartConfig.class.getClassLoader();
            // The values carry no names, so reads have to follow writeToParcel's order exactly: 2
            // booleans, 15 integers, 6 strings, then enabled. If two fields of the same type were
            // swapped on one side only, they would silently trade values. A field of a different
            // type read in the wrong place fails its cast. Adding a property means inserting it at
            // the same position here, in writeToParcel and in the constructor.
            return new AutoValue_AdSmartConfig(
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (Integer) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader));
        }

        // Parcel uses this to build typed arrays of the config, and each slot starts out null.
        @Override
        public AutoValue_AdSmartConfig[] newArray(int size) {
            return new AutoValue_AdSmartConfig[size];
        }
    };

    /**
     * Package-private, so instances come from CREATOR or from other code in this package. The
     * argument order is the order of the parcel.
     */
    AutoValue_AdSmartConfig(boolean failoverEnabled,
            boolean checkForStaleManifestAcrossLevels,
            int minimumSampleSizeSegments,
            int minimumSampleSizeManifests,
            int maximumSampleSizeSegments,
            int maximumSampleSizeManifests,
            int maximumStrikesSlowManifests,
            int maximumStrikesManifestErrors,
            int manifestDownloadDurationThreshold,
            int cautionaryManifestErrorPercentage,
            int slowManifestDownloadDuration,
            int segmentBitrateThreshold,
            int manifestErrorPercentageThreshold,
            int numberOfStaleDurations,
            int networkBitrateThreshold,
            int yoSpaceFailoverTimeout,
            int yoSpaceMaximumSegmentErrors,
            String urlRegex,
            String segmentRegex,
            String keyRegex,
            String keyUrlRegex,
            String vsid,
            String csid,
            boolean enabled) {
        super(failoverEnabled, checkForStaleManifestAcrossLevels, minimumSampleSizeSegments, minimumSampleSizeManifests, maximumSampleSizeSegments, maximumSampleSizeManifests, maximumStrikesSlowManifests, maximumStrikesManifestErrors, manifestDownloadDurationThreshold, cautionaryManifestErrorPercentage, slowManifestDownloadDuration, segmentBitrateThreshold, manifestErrorPercentageThreshold, numberOfStaleDurations, networkBitrateThreshold, yoSpaceFailoverTimeout, yoSpaceMaximumSegmentErrors, urlRegex, segmentRegex, keyRegex, keyUrlRegex, vsid, csid, enabled);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and writes a type tag in front of it, which lets
        // readValue rebuild it without knowing the field.
        dest.writeValue(isFailoverEnabled());
        dest.writeValue(isCheckForStaleManifestAcrossLevels());
        dest.writeValue(getMinimumSampleSizeSegments());
        dest.writeValue(getMinimumSampleSizeManifests());
        dest.writeValue(getMaximumSampleSizeSegments());
        dest.writeValue(getMaximumSampleSizeManifests());
        dest.writeValue(getMaximumStrikesSlowManifests());
        dest.writeValue(getMaximumStrikesManifestErrors());
        dest.writeValue(getManifestDownloadDurationThreshold());
        dest.writeValue(getCautionaryManifestErrorPercentage());
        dest.writeValue(getSlowManifestDownloadDuration());
        dest.writeValue(getSegmentBitrateThreshold());
        dest.writeValue(getManifestErrorPercentageThreshold());
        dest.writeValue(getNumberOfStaleDurations());
        dest.writeValue(getNetworkBitrateThreshold());
        dest.writeValue(getYoSpaceFailoverTimeout());
        dest.writeValue(getYoSpaceMaximumSegmentErrors());
        // The strings follow the integers. A null string is written as a null marker, and
        // readValue returns it as null.
        dest.writeValue(getUrlRegex());
        dest.writeValue(getSegmentRegex());
        dest.writeValue(getKeyRegex());
        dest.writeValue(getKeyUrlRegex());
        dest.writeValue(getVsid());
        dest.writeValue(getCsid());
        // enabled goes last, matching its place as the final constructor argument.
        dest.writeValue(isEnabled());
    }

    @Override
    public int describeContents() {
        // Zero says that none of the contents is a file descriptor.
        return 0;
    }
}
