/*
 * Holds every AdSmartConfig setting in final fields, with getters, a toString that lists all of
 * them, and equals and hashCode based on values. The nested builder keeps each setting in a boxed
 * field, so null marks a property not yet set. build gathers the names of all unset required
 * properties into one IllegalStateException, and otherwise passes every value to the
 * AutoValue_AdSmartConfig constructor. vsid is the only property that may stay null. The four
 * regex strings and csid are refused as null both by their builder setters and again by the
 * constructor.
 */
package com.selnelix.player.legacy.ads;

/**
 * Kept abstract because it does not implement the Parcelable methods that AdSmartConfig inherits.
 * build creates the concrete AutoValue_AdSmartConfig subclass instead.
 */
abstract class $AutoValue_AdSmartConfig extends AdSmartConfig {

    /**
     * Booleans and ints are primitives and so can never be absent here. Absence is tracked only by
     * the builder's boxed fields.
     */
    private final boolean failoverEnabled;
    private final boolean checkForStaleManifestAcrossLevels;
    private final int minimumSampleSizeSegments;
    private final int minimumSampleSizeManifests;
    private final int maximumSampleSizeSegments;
    private final int maximumSampleSizeManifests;
    private final int maximumStrikesSlowManifests;
    private final int maximumStrikesManifestErrors;
    private final int manifestDownloadDurationThreshold;
    private final int cautionaryManifestErrorPercentage;
    private final int slowManifestDownloadDuration;
    private final int segmentBitrateThreshold;
    private final int manifestErrorPercentageThreshold;
    private final int numberOfStaleDurations;
    private final int networkBitrateThreshold;
    private final int yoSpaceFailoverTimeout;
    private final int yoSpaceMaximumSegmentErrors;
    /**
     * The four regex strings and csid are non-null once the constructor returns, which lets equals
     * and hashCode call methods on them without null branches.
     */
    private final String urlRegex;
    private final String segmentRegex;
    private final String keyRegex;
    private final String keyUrlRegex;
    /**
     * vsid is the one field that may hold null, so equals and hashCode give it explicit null
     * handling.
     */
    private final String vsid;
    private final String csid;
    private final boolean enabled;

    /**
     * Takes all 24 values in field order. The ints and booleans are stored without any checks, so
     * zero or negative numbers are accepted. A null required string throws a NullPointerException
     * naming that property, and the partly filled object is then discarded.
     */
    $AutoValue_AdSmartConfig(
            boolean failoverEnabled,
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
        this.failoverEnabled = failoverEnabled;
        this.checkForStaleManifestAcrossLevels = checkForStaleManifestAcrossLevels;
        this.minimumSampleSizeSegments = minimumSampleSizeSegments;
        this.minimumSampleSizeManifests = minimumSampleSizeManifests;
        this.maximumSampleSizeSegments = maximumSampleSizeSegments;
        this.maximumSampleSizeManifests = maximumSampleSizeManifests;
        this.maximumStrikesSlowManifests = maximumStrikesSlowManifests;
        this.maximumStrikesManifestErrors = maximumStrikesManifestErrors;
        this.manifestDownloadDurationThreshold = manifestDownloadDurationThreshold;
        this.cautionaryManifestErrorPercentage = cautionaryManifestErrorPercentage;
        this.slowManifestDownloadDuration = slowManifestDownloadDuration;
        this.segmentBitrateThreshold = segmentBitrateThreshold;
        this.manifestErrorPercentageThreshold = manifestErrorPercentageThreshold;
        this.numberOfStaleDurations = numberOfStaleDurations;
        this.networkBitrateThreshold = networkBitrateThreshold;
        this.yoSpaceFailoverTimeout = yoSpaceFailoverTimeout;
        this.yoSpaceMaximumSegmentErrors = yoSpaceMaximumSegmentErrors;
        // The checks run in field order, so when several strings are null the message names only
        // the first, urlRegex before segmentRegex, keyRegex, keyUrlRegex and csid.
        if (urlRegex == null) {
            throw new NullPointerException("Null urlRegex");
        }
        this.urlRegex = urlRegex;
        if (segmentRegex == null) {
            throw new NullPointerException("Null segmentRegex");
        }
        this.segmentRegex = segmentRegex;
        if (keyRegex == null) {
            throw new NullPointerException("Null keyRegex");
        }
        this.keyRegex = keyRegex;
        if (keyUrlRegex == null) {
            throw new NullPointerException("Null keyUrlRegex");
        }
        this.keyUrlRegex = keyUrlRegex;
        // Stored with no null check, matching the builder, whose build does not require vsid
        // either.
        this.vsid = vsid;
        if (csid == null) {
            throw new NullPointerException("Null csid");
        }
        this.csid = csid;
        this.enabled = enabled;
    }

    /**
     * Each getter returns the value fixed at construction. Strings are immutable, so returning the
     * field itself exposes nothing that can be changed.
     */
    @Override
    public boolean isFailoverEnabled() {
        return failoverEnabled;
    }

    @Override
    public boolean isCheckForStaleManifestAcrossLevels() {
        return checkForStaleManifestAcrossLevels;
    }

    @Override
    public int getMinimumSampleSizeSegments() {
        return minimumSampleSizeSegments;
    }

    @Override
    public int getMinimumSampleSizeManifests() {
        return minimumSampleSizeManifests;
    }

    @Override
    public int getMaximumSampleSizeSegments() {
        return maximumSampleSizeSegments;
    }

    @Override
    public int getMaximumSampleSizeManifests() {
        return maximumSampleSizeManifests;
    }

    @Override
    public int getMaximumStrikesSlowManifests() {
        return maximumStrikesSlowManifests;
    }

    @Override
    public int getMaximumStrikesManifestErrors() {
        return maximumStrikesManifestErrors;
    }

    @Override
    public int getManifestDownloadDurationThreshold() {
        return manifestDownloadDurationThreshold;
    }

    @Override
    public int getCautionaryManifestErrorPercentage() {
        return cautionaryManifestErrorPercentage;
    }

    @Override
    public int getSlowManifestDownloadDuration() {
        return slowManifestDownloadDuration;
    }

    @Override
    public int getSegmentBitrateThreshold() {
        return segmentBitrateThreshold;
    }

    @Override
    public int getManifestErrorPercentageThreshold() {
        return manifestErrorPercentageThreshold;
    }

    @Override
    public int getNumberOfStaleDurations() {
        return numberOfStaleDurations;
    }

    @Override
    public int getNetworkBitrateThreshold() {
        return networkBitrateThreshold;
    }

    @Override
    public int getYoSpaceFailoverTimeout() {
        return yoSpaceFailoverTimeout;
    }

    @Override
    public int getYoSpaceMaximumSegmentErrors() {
        return yoSpaceMaximumSegmentErrors;
    }

    @Override
    public String getUrlRegex() {
        return urlRegex;
    }

    @Override
    public String getSegmentRegex() {
        return segmentRegex;
    }

    @Override
    public String getKeyRegex() {
        return keyRegex;
    }

    @Override
    public String getKeyUrlRegex() {
        return keyUrlRegex;
    }

    /**
     * Unlike the other String getters, this one may return null.
     */
    @Override
    public String getVsid() {
        return vsid;
    }

    @Override
    public String getCsid() {
        return csid;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Lists every property as name=value in field order, separated by commas. String concatenation
     * prints a null vsid as the text null, and the regex values appear exactly as stored.
     */
    @Override
    public String toString() {
        return "AdSmartConfig{"
                + "failoverEnabled=" + failoverEnabled + ", "
                + "checkForStaleManifestAcrossLevels=" + checkForStaleManifestAcrossLevels + ", "
                + "minimumSampleSizeSegments=" + minimumSampleSizeSegments + ", "
                + "minimumSampleSizeManifests=" + minimumSampleSizeManifests + ", "
                + "maximumSampleSizeSegments=" + maximumSampleSizeSegments + ", "
                + "maximumSampleSizeManifests=" + maximumSampleSizeManifests + ", "
                + "maximumStrikesSlowManifests=" + maximumStrikesSlowManifests + ", "
                + "maximumStrikesManifestErrors=" + maximumStrikesManifestErrors + ", "
                + "manifestDownloadDurationThreshold=" + manifestDownloadDurationThreshold + ", "
                + "cautionaryManifestErrorPercentage=" + cautionaryManifestErrorPercentage + ", "
                + "slowManifestDownloadDuration=" + slowManifestDownloadDuration + ", "
                + "segmentBitrateThreshold=" + segmentBitrateThreshold + ", "
                + "manifestErrorPercentageThreshold=" + manifestErrorPercentageThreshold + ", "
                + "numberOfStaleDurations=" + numberOfStaleDurations + ", "
                + "networkBitrateThreshold=" + networkBitrateThreshold + ", "
                + "yoSpaceFailoverTimeout=" + yoSpaceFailoverTimeout + ", "
                + "yoSpaceMaximumSegmentErrors=" + yoSpaceMaximumSegmentErrors + ", "
                + "urlRegex=" + urlRegex + ", "
                + "segmentRegex=" + segmentRegex + ", "
                + "keyRegex=" + keyRegex + ", "
                + "keyUrlRegex=" + keyUrlRegex + ", "
                + "vsid=" + vsid + ", "
                + "csid=" + csid + ", "
                + "enabled=" + enabled
                + "}";
    }

    /**
     * Works against any AdSmartConfig, not only this class, so another subclass holding the same
     * values counts as equal. Primitives are compared with == and strings with equals, and the &&
     * chain stops at the first property that differs.
     */
    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips comparing all 24 properties when both references are the
        // same object.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to return false.
        if (o instanceof AdSmartConfig) {
            AdSmartConfig that = (AdSmartConfig) o;
            // The other object is read through its getters because it may be a different subclass
            // whose fields are not reachable from here.
            return (this.failoverEnabled == that.isFailoverEnabled())
                    && (this.checkForStaleManifestAcrossLevels == that.isCheckForStaleManifestAcrossLevels())
                    && (this.minimumSampleSizeSegments == that.getMinimumSampleSizeSegments())
                    && (this.minimumSampleSizeManifests == that.getMinimumSampleSizeManifests())
                    && (this.maximumSampleSizeSegments == that.getMaximumSampleSizeSegments())
                    && (this.maximumSampleSizeManifests == that.getMaximumSampleSizeManifests())
                    && (this.maximumStrikesSlowManifests == that.getMaximumStrikesSlowManifests())
                    && (this.maximumStrikesManifestErrors == that.getMaximumStrikesManifestErrors())
                    && (this.manifestDownloadDurationThreshold == that.getManifestDownloadDurationThreshold())
                    && (this.cautionaryManifestErrorPercentage == that.getCautionaryManifestErrorPercentage())
                    && (this.slowManifestDownloadDuration == that.getSlowManifestDownloadDuration())
                    && (this.segmentBitrateThreshold == that.getSegmentBitrateThreshold())
                    && (this.manifestErrorPercentageThreshold == that.getManifestErrorPercentageThreshold())
                    && (this.numberOfStaleDurations == that.getNumberOfStaleDurations())
                    && (this.networkBitrateThreshold == that.getNetworkBitrateThreshold())
                    && (this.yoSpaceFailoverTimeout == that.getYoSpaceFailoverTimeout())
                    && (this.yoSpaceMaximumSegmentErrors == that.getYoSpaceMaximumSegmentErrors())
                    && this.urlRegex.equals(that.getUrlRegex())
                    && this.segmentRegex.equals(that.getSegmentRegex())
                    && this.keyRegex.equals(that.getKeyRegex())
                    && this.keyUrlRegex.equals(that.getKeyUrlRegex())
                    && (this.vsid == null ? that.getVsid() == null : this.vsid.equals(that.getVsid()))
                    && this.csid.equals(that.getCsid())
                    && this.enabled == that.isEnabled();
        }
        // Any object that is not an AdSmartConfig is unequal.
        return false;
    }

    /**
     * Folds the properties into h in the same order that equals compares them: multiply by
     * 1000003, then XOR in the next property's hash. Booleans add 1231 or 1237, the same pair
     * Boolean.hashCode uses, ints add themselves, and a null vsid adds 0. Overflow simply wraps in
     * int arithmetic. Example with failoverEnabled true: the first steps give 1 * 1000003 =
     * 1000003, then 1000003 ^ 1231 = 1001100.
     */
    @Override
    public int hashCode() {
        // Starting at 1 rather than 0 means the first multiply already yields 1000003, so the
        // first property does not land on a zero base.
        int h = 1;
        h *= 1000003;
        h ^= failoverEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= checkForStaleManifestAcrossLevels ? 1231 : 1237;
        h *= 1000003;
        h ^= minimumSampleSizeSegments;
        h *= 1000003;
        h ^= minimumSampleSizeManifests;
        h *= 1000003;
        h ^= maximumSampleSizeSegments;
        h *= 1000003;
        h ^= maximumSampleSizeManifests;
        h *= 1000003;
        h ^= maximumStrikesSlowManifests;
        h *= 1000003;
        h ^= maximumStrikesManifestErrors;
        h *= 1000003;
        h ^= manifestDownloadDurationThreshold;
        h *= 1000003;
        h ^= cautionaryManifestErrorPercentage;
        h *= 1000003;
        h ^= slowManifestDownloadDuration;
        h *= 1000003;
        h ^= segmentBitrateThreshold;
        h *= 1000003;
        h ^= manifestErrorPercentageThreshold;
        h *= 1000003;
        h ^= numberOfStaleDurations;
        h *= 1000003;
        h ^= networkBitrateThreshold;
        h *= 1000003;
        h ^= yoSpaceFailoverTimeout;
        h *= 1000003;
        h ^= yoSpaceMaximumSegmentErrors;
        h *= 1000003;
        // hashCode is called directly on the required strings because the constructor refused null
        // for them.
        h ^= urlRegex.hashCode();
        h *= 1000003;
        h ^= segmentRegex.hashCode();
        h *= 1000003;
        h ^= keyRegex.hashCode();
        h *= 1000003;
        h ^= keyUrlRegex.hashCode();
        h *= 1000003;
        // A null vsid adds 0 instead of calling hashCode on null.
        h ^= (vsid == null) ? 0 : vsid.hashCode();
        h *= 1000003;
        h ^= csid.hashCode();
        h *= 1000003;
        // No multiply follows the last XOR, so h is returned as soon as enabled has been folded
        // in.
        h ^= enabled ? 1231 : 1237;
        return h;
    }

    /**
     * Mutable builder whose boxed Boolean and Integer fields start as null, which is how build
     * tells an unset property from one set to false or 0. Every setter returns this so calls can
     * be chained. A setter may be called again, and the last value wins. build leaves the state
     * untouched, so calling it twice yields two equal configs.
     */
    static final class AutoValueBuilder extends Builder {
        /**
         * Each of these stays null until its matching setter runs. build treats null as missing.
         */
        private Boolean failoverEnabled;
        private Boolean checkForStaleManifestAcrossLevels;
        private Integer minimumSampleSizeSegments;
        private Integer minimumSampleSizeManifests;
        private Integer maximumSampleSizeSegments;
        private Integer maximumSampleSizeManifests;
        private Integer maximumStrikesSlowManifests;
        private Integer maximumStrikesManifestErrors;
        private Integer manifestDownloadDurationThreshold;
        private Integer cautionaryManifestErrorPercentage;
        private Integer slowManifestDownloadDuration;
        private Integer segmentBitrateThreshold;
        private Integer manifestErrorPercentageThreshold;
        private Integer numberOfStaleDurations;
        private Integer networkBitrateThreshold;
        private Integer yoSpaceFailoverTimeout;
        private Integer yoSpaceMaximumSegmentErrors;
        /**
         * The String fields also start as null. Because the required ones refuse null in their
         * setters, only a setter that was never called leaves one of them null.
         */
        private String urlRegex;
        private String segmentRegex;
        private String keyRegex;
        private String keyUrlRegex;
        private String vsid;
        private String csid;
        private Boolean enabled;

        /**
         * Package-private. AdSmartConfig.defaultBuilder creates one and presets every required
         * property, so build on that builder succeeds with no further calls.
         */
        AutoValueBuilder() {
        }

        @Override
        public Builder setFailoverEnabled(boolean failoverEnabled) {
            // Autoboxing stores a non-null Boolean, so the property counts as set even when the
            // value is false.
            this.failoverEnabled = failoverEnabled;
            return this;
        }

        @Override
        public Builder setCheckForStaleManifestAcrossLevels(boolean checkForStaleManifestAcrossLevels) {
            this.checkForStaleManifestAcrossLevels = checkForStaleManifestAcrossLevels;
            return this;
        }

        @Override
        public Builder setMinimumSampleSizeSegments(int minimumSampleSizeSegments) {
            // A value of 0 still counts as set, because only a null Integer means missing.
            this.minimumSampleSizeSegments = minimumSampleSizeSegments;
            return this;
        }

        @Override
        public Builder setMinimumSampleSizeManifests(int minimumSampleSizeManifests) {
            this.minimumSampleSizeManifests = minimumSampleSizeManifests;
            return this;
        }

        @Override
        public Builder setMaximumSampleSizeSegments(int maximumSampleSizeSegments) {
            this.maximumSampleSizeSegments = maximumSampleSizeSegments;
            return this;
        }

        @Override
        public Builder setMaximumSampleSizeManifests(int maximumSampleSizeManifests) {
            this.maximumSampleSizeManifests = maximumSampleSizeManifests;
            return this;
        }

        @Override
        public Builder setMaximumStrikesSlowManifests(int maximumStrikesSlowManifests) {
            this.maximumStrikesSlowManifests = maximumStrikesSlowManifests;
            return this;
        }

        @Override
        public Builder setMaximumStrikesManifestErrors(int maximumStrikesManifestErrors) {
            this.maximumStrikesManifestErrors = maximumStrikesManifestErrors;
            return this;
        }

        @Override
        public Builder setManifestDownloadDurationThreshold(int manifestDownloadDurationThreshold) {
            this.manifestDownloadDurationThreshold = manifestDownloadDurationThreshold;
            return this;
        }

        @Override
        public Builder setCautionaryManifestErrorPercentage(int cautionaryManifestErrorPercentage) {
            this.cautionaryManifestErrorPercentage = cautionaryManifestErrorPercentage;
            return this;
        }

        @Override
        public Builder setSlowManifestDownloadDuration(int slowManifestDownloadDuration) {
            this.slowManifestDownloadDuration = slowManifestDownloadDuration;
            return this;
        }

        @Override
        public Builder setSegmentBitrateThreshold(int segmentBitrateThreshold) {
            this.segmentBitrateThreshold = segmentBitrateThreshold;
            return this;
        }

        @Override
        public Builder setManifestErrorPercentageThreshold(int manifestErrorPercentageThreshold) {
            this.manifestErrorPercentageThreshold = manifestErrorPercentageThreshold;
            return this;
        }

        @Override
        public Builder setNumberOfStaleDurations(int numberOfStaleDurations) {
            this.numberOfStaleDurations = numberOfStaleDurations;
            return this;
        }

        @Override
        public Builder setNetworkBitrateThreshold(int networkBitrateThreshold) {
            this.networkBitrateThreshold = networkBitrateThreshold;
            return this;
        }

        @Override
        public Builder setYoSpaceFailoverTimeout(int yoSpaceFailoverTimeout) {
            this.yoSpaceFailoverTimeout = yoSpaceFailoverTimeout;
            return this;
        }

        @Override
        public Builder setYoSpaceMaximumSegmentErrors(int yoSpaceMaximumSegmentErrors) {
            this.yoSpaceMaximumSegmentErrors = yoSpaceMaximumSegmentErrors;
            return this;
        }

        @Override
        public Builder setUrlRegex(String urlRegex) {
            // Null is refused at the setter, so the failure happens at the faulty call and not
            // later in build or the constructor.
            if (urlRegex == null) {
                throw new NullPointerException("Null urlRegex");
            }
            this.urlRegex = urlRegex;
            return this;
        }

        @Override
        public Builder setSegmentRegex(String segmentRegex) {
            if (segmentRegex == null) {
                throw new NullPointerException("Null segmentRegex");
            }
            this.segmentRegex = segmentRegex;
            return this;
        }

        @Override
        public Builder setKeyRegex(String keyRegex) {
            if (keyRegex == null) {
                throw new NullPointerException("Null keyRegex");
            }
            this.keyRegex = keyRegex;
            return this;
        }

        @Override
        public Builder setKeyUrlRegex(String keyUrlRegex) {
            if (keyUrlRegex == null) {
                throw new NullPointerException("Null keyUrlRegex");
            }
            this.keyUrlRegex = keyUrlRegex;
            return this;
        }

        @Override
        public Builder setVsid(String vsid) {
            // No null check, so vsid can be set back to null, and build never reports it as
            // missing.
            this.vsid = vsid;
            return this;
        }

        @Override
        public Builder setCsid(String csid) {
            if (csid == null) {
                throw new NullPointerException("Null csid");
            }
            this.csid = csid;
            return this;
        }

        @Override
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Gathers the name of every unset required property before failing, so a single
         * IllegalStateException reports all of them at once. Example: a fresh builder with only
         * setEnabled called fails and names the other 22 required properties, starting with
         * failoverEnabled checkForStaleManifestAcrossLevels.
         */
        @Override
        public AdSmartConfig build() {
            // Each missing name is appended with a leading space. With only urlRegex and csid
            // unset, the message reads Missing required properties: urlRegex csid.
            String missing = "";
            if (this.failoverEnabled == null) {
                missing += " failoverEnabled";
            }
            if (this.checkForStaleManifestAcrossLevels == null) {
                missing += " checkForStaleManifestAcrossLevels";
            }
            if (this.minimumSampleSizeSegments == null) {
                missing += " minimumSampleSizeSegments";
            }
            if (this.minimumSampleSizeManifests == null) {
                missing += " minimumSampleSizeManifests";
            }
            if (this.maximumSampleSizeSegments == null) {
                missing += " maximumSampleSizeSegments";
            }
            if (this.maximumSampleSizeManifests == null) {
                missing += " maximumSampleSizeManifests";
            }
            if (this.maximumStrikesSlowManifests == null) {
                missing += " maximumStrikesSlowManifests";
            }
            if (this.maximumStrikesManifestErrors == null) {
                missing += " maximumStrikesManifestErrors";
            }
            if (this.manifestDownloadDurationThreshold == null) {
                missing += " manifestDownloadDurationThreshold";
            }
            if (this.cautionaryManifestErrorPercentage == null) {
                missing += " cautionaryManifestErrorPercentage";
            }
            if (this.slowManifestDownloadDuration == null) {
                missing += " slowManifestDownloadDuration";
            }
            if (this.segmentBitrateThreshold == null) {
                missing += " segmentBitrateThreshold";
            }
            if (this.manifestErrorPercentageThreshold == null) {
                missing += " manifestErrorPercentageThreshold";
            }
            if (this.numberOfStaleDurations == null) {
                missing += " numberOfStaleDurations";
            }
            if (this.networkBitrateThreshold == null) {
                missing += " networkBitrateThreshold";
            }
            if (this.yoSpaceFailoverTimeout == null) {
                missing += " yoSpaceFailoverTimeout";
            }
            if (this.yoSpaceMaximumSegmentErrors == null) {
                missing += " yoSpaceMaximumSegmentErrors";
            }
            if (this.urlRegex == null) {
                missing += " urlRegex";
            }
            if (this.segmentRegex == null) {
                missing += " segmentRegex";
            }
            if (this.keyRegex == null) {
                missing += " keyRegex";
            }
            if (this.keyUrlRegex == null) {
                missing += " keyUrlRegex";
            }
            if (this.csid == null) {
                missing += " csid";
            }
            if (this.enabled == null) {
                missing += " enabled";
            }
            // An empty list means all 23 required properties are set. vsid is not checked.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values are unboxed into the constructor's primitive parameters. The null
            // checks above ensure this cannot throw, and the constructor checks the required
            // strings once more.
            return new AutoValue_AdSmartConfig(
                    this.failoverEnabled,
                    this.checkForStaleManifestAcrossLevels,
                    this.minimumSampleSizeSegments,
                    this.minimumSampleSizeManifests,
                    this.maximumSampleSizeSegments,
                    this.maximumSampleSizeManifests,
                    this.maximumStrikesSlowManifests,
                    this.maximumStrikesManifestErrors,
                    this.manifestDownloadDurationThreshold,
                    this.cautionaryManifestErrorPercentage,
                    this.slowManifestDownloadDuration,
                    this.segmentBitrateThreshold,
                    this.manifestErrorPercentageThreshold,
                    this.numberOfStaleDurations,
                    this.networkBitrateThreshold,
                    this.yoSpaceFailoverTimeout,
                    this.yoSpaceMaximumSegmentErrors,
                    this.urlRegex,
                    this.segmentRegex,
                    this.keyRegex,
                    this.keyUrlRegex,
                    this.vsid,
                    this.csid,
                    this.enabled);
        }
    }

}
