/*
 * Holds one kids catalogue entry in final fields and supplies the builder that assembles it.
 * Callers fill an AutoValueKidsItemBuilder through chained setters. build() then checks that every
 * required property was supplied, constructs an AutoValue_KidsItem from the collected values,
 * passes it to withExtras and returns whatever that gives back. Six reference properties (title,
 * colorPalette, channelName, classification, providerVariantId and sectionNavigation) are rejected
 * when null by both their setters and the constructor; the other references may be null. equals
 * and hashCode walk the same properties in the same order, so items that compare equal also hash
 * alike.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;

import java.util.ArrayList;

/**
 * Abstract, so a subclass provides the concrete instance. Each getter reads a final field set once
 * in the constructor, and equality is defined against the KidsItem type rather than this class, so
 * any KidsItem with matching values counts as equal.
 */
abstract class $AutoValue_KidsItem extends KidsItem {

    /**
     * May be null; equals treats two null endpoints as equal, and hashCode folds a null endpoint
     * in as 0.
     */
    private final String endpoint;
    /**
     * Never null after construction, because both the constructor and setTitle throw on null.
     * equals and hashCode can therefore call its methods without a null test.
     */
    private final String title;
    private final String playerTitleForEpisode;
    private final String seriesName;
    private final String imageUrl;
    private final String channelLogoUrl;
    private final String channelLogoUrlHd;
    /**
     * Compared by bit pattern in equals. A NaN stored here therefore equals another NaN, while 0.0
     * and -0.0 count as different values.
     */
    private final double channelLogoHeightPercentage;
    private final double channelLogoPdpHeightPercentage;
    private final String contentId;
    /**
     * Required reference: equals calls colorPalette.equals directly, so the item's equality
     * depends on how ColorPalette defines it.
     */
    private final ColorPalette colorPalette;
    private final String certification;
    private final String channelName;
    private final String dateTime;
    /**
     * Like the other double properties, this has no range check anywhere in the file, so negative
     * or NaN values are stored as given.
     */
    private final double startOfCredits;
    private final double startTimeSeconds;
    private final String classification;
    private final double durationSeconds;
    /**
     * The int properties take any value the caller supplies, including 0 and negatives; the
     * builder only checks that a value was set.
     */
    private final int episodeNumber;
    private final int seasonNumber;
    private final int progress;
    /**
     * The builder holds this as a Boolean, so a flag that was never set can be told apart from
     * false.
     */
    private final boolean isDownloadable;
    private final String providerVariantId;
    private final String sectionNavigation;
    /**
     * Holds the caller's list reference; neither the constructor nor the getter copies it. Later
     * changes to that list therefore show up in this item's toString, equals and hashCode.
     */
    private final ArrayList<String> privacyRestrictions;
    private final HDStreamFormatVod hdStreamFormatVod;
    private final HDStreamFormatLinear hdStreamFormatLinear;

    /**
     * Each null check runs just before its assignment, in parameter order. The first null among
     * the six required references throws a NullPointerException naming that property, and no
     * instance is created. Primitive parameters cannot be null and get no check.
     */
    $AutoValue_KidsItem(
            String endpoint,
            String title,
            String playerTitleForEpisode,
            String seriesName,
            String imageUrl,
            String channelLogoUrl,
            String channelLogoUrlHd,
            double channelLogoHeightPercentage,
            double channelLogoPdpHeightPercentage,
            String contentId,
            ColorPalette colorPalette,
            String certification,
            String channelName,
            String dateTime,
            double startOfCredits,
            double startTimeSeconds,
            String classification,
            double durationSeconds,
            int episodeNumber,
            int seasonNumber,
            int progress,
            boolean isDownloadable,
            String providerVariantId,
            String sectionNavigation,
            ArrayList<String> privacyRestrictions,
            HDStreamFormatVod hdStreamFormatVod,
            HDStreamFormatLinear hdStreamFormatLinear) {
        this.endpoint = endpoint;
        // The message matches the one setTitle throws, so a null title reads the same whichever
        // path it came through.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.playerTitleForEpisode = playerTitleForEpisode;
        this.seriesName = seriesName;
        this.imageUrl = imageUrl;
        this.channelLogoUrl = channelLogoUrl;
        this.channelLogoUrlHd = channelLogoUrlHd;
        this.channelLogoHeightPercentage = channelLogoHeightPercentage;
        this.channelLogoPdpHeightPercentage = channelLogoPdpHeightPercentage;
        this.contentId = contentId;
        if (colorPalette == null) {
            throw new NullPointerException("Null colorPalette");
        }
        this.colorPalette = colorPalette;
        this.certification = certification;
        if (channelName == null) {
            throw new NullPointerException("Null channelName");
        }
        this.channelName = channelName;
        this.dateTime = dateTime;
        this.startOfCredits = startOfCredits;
        this.startTimeSeconds = startTimeSeconds;
        if (classification == null) {
            throw new NullPointerException("Null classification");
        }
        this.classification = classification;
        this.durationSeconds = durationSeconds;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.progress = progress;
        this.isDownloadable = isDownloadable;
        // providerVariantId and sectionNavigation are the last two required references; everything
        // after them may be null.
        if (providerVariantId == null) {
            throw new NullPointerException("Null providerVariantId");
        }
        this.providerVariantId = providerVariantId;
        if (sectionNavigation == null) {
            throw new NullPointerException("Null sectionNavigation");
        }
        this.sectionNavigation = sectionNavigation;
        this.privacyRestrictions = privacyRestrictions;
        this.hdStreamFormatVod = hdStreamFormatVod;
        this.hdStreamFormatLinear = hdStreamFormatLinear;
    }

    /**
     * Getters return the stored fields as they are, with no default values, so callers must handle
     * null for every property not guarded in the constructor.
     */
    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPlayerTitleForEpisode() {
        return playerTitleForEpisode;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    @Override
    public String getChannelLogoUrlHd() {
        return channelLogoUrlHd;
    }

    @Override
    public double getChannelLogoHeightPercentage() {
        return channelLogoHeightPercentage;
    }

    @Override
    public double getChannelLogoPdpHeightPercentage() {
        return channelLogoPdpHeightPercentage;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    @Override
    public String getCertification() {
        return certification;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    @Override
    public double getStartOfCredits() {
        return startOfCredits;
    }

    @Override
    public double getStartTimeSeconds() {
        return startTimeSeconds;
    }

    @Override
    public String getClassification() {
        return classification;
    }

    @Override
    public double getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    /**
     * Keeps the is-prefixed name for reading, while the builder's matching setter is
     * setDownloadable.
     */
    @Override
    public boolean isDownloadable() {
        return isDownloadable;
    }

    @Override
    public String getProviderVariantId() {
        return providerVariantId;
    }

    @Override
    public String getSectionNavigation() {
        return sectionNavigation;
    }

    /**
     * Returns the same list object the item holds, so a caller that modifies it changes this
     * item's equals and hashCode results.
     */
    @Override
    public ArrayList<String> getPrivacyRestrictions() {
        return privacyRestrictions;
    }

    @Override
    public HDStreamFormatVod getHdStreamFormatVod() {
        return hdStreamFormatVod;
    }

    @Override
    public HDStreamFormatLinear getHdStreamFormatLinear() {
        return hdStreamFormatLinear;
    }

    /**
     * Prints every property as name=value in declaration order. String concatenation prints null
     * references as the word null, and nested objects appear through their own toString.
     */
    @Override
    public String toString() {
        return "KidsItem{"
                + "endpoint=" + endpoint + ", "
                + "title=" + title + ", "
                + "playerTitleForEpisode=" + playerTitleForEpisode + ", "
                + "seriesName=" + seriesName + ", "
                + "imageUrl=" + imageUrl + ", "
                + "channelLogoUrl=" + channelLogoUrl + ", "
                + "channelLogoUrlHd=" + channelLogoUrlHd + ", "
                + "channelLogoHeightPercentage=" + channelLogoHeightPercentage + ", "
                + "channelLogoPdpHeightPercentage=" + channelLogoPdpHeightPercentage + ", "
                + "contentId=" + contentId + ", "
                + "colorPalette=" + colorPalette + ", "
                + "certification=" + certification + ", "
                + "channelName=" + channelName + ", "
                + "dateTime=" + dateTime + ", "
                + "startOfCredits=" + startOfCredits + ", "
                + "startTimeSeconds=" + startTimeSeconds + ", "
                + "classification=" + classification + ", "
                + "durationSeconds=" + durationSeconds + ", "
                + "episodeNumber=" + episodeNumber + ", "
                + "seasonNumber=" + seasonNumber + ", "
                + "progress=" + progress + ", "
                + "isDownloadable=" + isDownloadable + ", "
                + "providerVariantId=" + providerVariantId + ", "
                + "sectionNavigation=" + sectionNavigation + ", "
                + "privacyRestrictions=" + privacyRestrictions + ", "
                + "hdStreamFormatVod=" + hdStreamFormatVod + ", "
                + "hdStreamFormatLinear=" + hdStreamFormatLinear
                + "}";
    }

    /**
     * Reads the other side only through its getters, so a different KidsItem implementation with
     * the same values compares equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check returns at once without walking the field chain.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) falls through to return false.
        if (o instanceof KidsItem) {
            KidsItem that = (KidsItem) o;
            // Nullable fields use the null-aware ternary form; required fields call equals
            // directly because the constructor keeps them non-null. doubleToLongBits gives the
            // double comparisons the same bit-pattern rule that hashCode uses. The && chain stops
            // at the first property that differs.
            return ((this.endpoint == null) ? (that.getEndpoint() == null) : this.endpoint.equals(that.getEndpoint()))
                    && (this.title.equals(that.getTitle()))
                    && ((this.playerTitleForEpisode == null) ? (that.getPlayerTitleForEpisode() == null) : this.playerTitleForEpisode.equals(that.getPlayerTitleForEpisode()))
                    && ((this.seriesName == null) ? (that.getSeriesName() == null) : this.seriesName.equals(that.getSeriesName()))
                    && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
                    && ((this.channelLogoUrl == null) ? (that.getChannelLogoUrl() == null) : this.channelLogoUrl.equals(that.getChannelLogoUrl()))
                    && ((this.channelLogoUrlHd == null) ? (that.getChannelLogoUrlHd() == null) : this.channelLogoUrlHd.equals(that.getChannelLogoUrlHd()))
                    && (Double.doubleToLongBits(this.channelLogoHeightPercentage) == Double.doubleToLongBits(that.getChannelLogoHeightPercentage()))
                    && (Double.doubleToLongBits(this.channelLogoPdpHeightPercentage) == Double.doubleToLongBits(that.getChannelLogoPdpHeightPercentage()))
                    && ((this.contentId == null) ? (that.getContentId() == null) : this.contentId.equals(that.getContentId()))
                    && (this.colorPalette.equals(that.getColorPalette()))
                    && ((this.certification == null) ? (that.getCertification() == null) : this.certification.equals(that.getCertification()))
                    && (this.channelName.equals(that.getChannelName()))
                    && ((this.dateTime == null) ? (that.getDateTime() == null) : this.dateTime.equals(that.getDateTime()))
                    && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getStartOfCredits()))
                    && (Double.doubleToLongBits(this.startTimeSeconds) == Double.doubleToLongBits(that.getStartTimeSeconds()))
                    && (this.classification.equals(that.getClassification()))
                    && (Double.doubleToLongBits(this.durationSeconds) == Double.doubleToLongBits(that.getDurationSeconds()))
                    && (this.episodeNumber == that.getEpisodeNumber())
                    && (this.seasonNumber == that.getSeasonNumber())
                    && (this.progress == that.getProgress())
                    && (this.isDownloadable == that.isDownloadable())
                    && (this.providerVariantId.equals(that.getProviderVariantId()))
                    && (this.sectionNavigation.equals(that.getSectionNavigation()))
                    && ((this.privacyRestrictions == null) ? (that.getPrivacyRestrictions() == null) : this.privacyRestrictions.equals(that.getPrivacyRestrictions()))
                    && ((this.hdStreamFormatVod == null) ? (that.getHdStreamFormatVod() == null) : this.hdStreamFormatVod.equals(that.getHdStreamFormatVod()))
                    && ((this.hdStreamFormatLinear == null) ? (that.getHdStreamFormatLinear() == null) : this.hdStreamFormatLinear.equals(that.getHdStreamFormatLinear()));
        }
        return false;
    }

    /**
     * Starts at 1, then for each property multiplies by 1000003 and XORs in that property's hash,
     * in the same order equals checks them; int overflow wraps silently. For example, the first
     * step gives 1 * 1000003 = 1000003, which is XORed with endpoint's hash, or left as 1000003
     * when endpoint is null.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (endpoint == null) ? 0 : this.endpoint.hashCode();
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        h$ ^= (playerTitleForEpisode == null) ? 0 : this.playerTitleForEpisode.hashCode();
        h$ *= 1000003;
        h$ ^= (seriesName == null) ? 0 : this.seriesName.hashCode();
        h$ *= 1000003;
        h$ ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (channelLogoUrl == null) ? 0 : this.channelLogoUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (channelLogoUrlHd == null) ? 0 : this.channelLogoUrlHd.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit pattern into 32 bits. Because >>> binds tighter than ^, this is (bits
        // >>> 32) ^ bits, and the int cast keeps the low half.
        h$ ^= (int) (Double.doubleToLongBits(this.channelLogoHeightPercentage) >>> 32 ^ Double.doubleToLongBits(this.channelLogoHeightPercentage));
        h$ *= 1000003;
        h$ ^= (int) (Double.doubleToLongBits(this.channelLogoPdpHeightPercentage) >>> 32 ^ Double.doubleToLongBits(this.channelLogoPdpHeightPercentage));
        h$ *= 1000003;
        h$ ^= (contentId == null) ? 0 : this.contentId.hashCode();
        h$ *= 1000003;
        h$ ^= this.colorPalette.hashCode();
        h$ *= 1000003;
        h$ ^= (certification == null) ? 0 : this.certification.hashCode();
        h$ *= 1000003;
        h$ ^= this.channelName.hashCode();
        h$ *= 1000003;
        h$ ^= (dateTime == null) ? 0 : this.dateTime.hashCode();
        h$ *= 1000003;
        h$ ^= (int) (Double.doubleToLongBits(this.startOfCredits) >>> 32 ^ Double.doubleToLongBits(this.startOfCredits));
        h$ *= 1000003;
        h$ ^= (int) (Double.doubleToLongBits(this.startTimeSeconds) >>> 32 ^ Double.doubleToLongBits(this.startTimeSeconds));
        h$ *= 1000003;
        h$ ^= this.classification.hashCode();
        h$ *= 1000003;
        h$ ^= (int) (Double.doubleToLongBits(this.durationSeconds) >>> 32 ^ Double.doubleToLongBits(this.durationSeconds));
        h$ *= 1000003;
        // int properties enter the hash as their own value, so episodeNumber 3 is XORed in as 3.
        h$ ^= this.episodeNumber;
        h$ *= 1000003;
        h$ ^= this.seasonNumber;
        h$ *= 1000003;
        h$ ^= this.progress;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag
        // always changes the hash.
        h$ ^= this.isDownloadable ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.providerVariantId.hashCode();
        h$ *= 1000003;
        h$ ^= this.sectionNavigation.hashCode();
        h$ *= 1000003;
        // A null list and an empty list hash differently here: null adds 0, while an empty
        // ArrayList adds its own list hash of 1.
        h$ ^= (privacyRestrictions == null) ? 0 : this.privacyRestrictions.hashCode();
        h$ *= 1000003;
        h$ ^= (hdStreamFormatVod == null) ? 0 : this.hdStreamFormatVod.hashCode();
        h$ *= 1000003;
        h$ ^= (hdStreamFormatLinear == null) ? 0 : this.hdStreamFormatLinear.hashCode();
        return h$;
    }

    /**
     * A mutable collector for KidsItem values. Properties that are primitives in the item are held
     * here in boxed form, so null means the value was never set. build() reads the current fields
     * without clearing them, so calling it again produces another item from the same values.
     */
    static final class AutoValueKidsItemBuilder extends KidsItem.KidsItemBuilder {
        private String endpoint;
        private String title;
        private String playerTitleForEpisode;
        private String seriesName;
        private String imageUrl;
        private String channelLogoUrl;
        private String channelLogoUrlHd;
        /**
         * Boxed so build() can detect a missing value; setting 0.0 counts as set.
         */
        private Double channelLogoHeightPercentage;
        private Double channelLogoPdpHeightPercentage;
        private String contentId;
        private ColorPalette colorPalette;
        private String certification;
        private String channelName;
        private String dateTime;
        private Double startOfCredits;
        private Double startTimeSeconds;
        private String classification;
        private Double durationSeconds;
        private Integer episodeNumber;
        private Integer seasonNumber;
        private Integer progress;
        private Boolean isDownloadable;
        private String providerVariantId;
        private String sectionNavigation;
        private ArrayList<String> privacyRestrictions;
        private HDStreamFormatVod hdStreamFormatVod;
        private HDStreamFormatLinear hdStreamFormatLinear;

        @Override
        public KidsItem.KidsItemBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setTitle(String title) {
            // Required properties fail at the setter, so an explicit null is rejected at once
            // instead of surfacing later as a missing property in build().
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setPlayerTitleForEpisode(String playerTitleForEpisode) {
            this.playerTitleForEpisode = playerTitleForEpisode;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setChannelLogoUrl(String channelLogoUrl) {
            this.channelLogoUrl = channelLogoUrl;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setChannelLogoUrlHd(String channelLogoUrlHd) {
            this.channelLogoUrlHd = channelLogoUrlHd;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setChannelLogoHeightPercentage(double channelLogoHeightPercentage) {
            // The double is autoboxed into the Double field, which is what makes it non-null for
            // the check in build().
            this.channelLogoHeightPercentage = channelLogoHeightPercentage;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setChannelLogoPdpHeightPercentage(double channelLogoPdpHeightPercentage) {
            this.channelLogoPdpHeightPercentage = channelLogoPdpHeightPercentage;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setColorPalette(ColorPalette colorPalette) {
            // Same fail-at-setter rule as setTitle; colorPalette must also be set before build()
            // succeeds.
            if (colorPalette == null) {
                throw new NullPointerException("Null colorPalette");
            }
            this.colorPalette = colorPalette;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setCertification(String certification) {
            this.certification = certification;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setChannelName(String channelName) {
            if (channelName == null) {
                throw new NullPointerException("Null channelName");
            }
            this.channelName = channelName;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setDateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setStartOfCredits(double startOfCredits) {
            this.startOfCredits = startOfCredits;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setStartTimeSeconds(double startTimeSeconds) {
            this.startTimeSeconds = startTimeSeconds;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setClassification(String classification) {
            if (classification == null) {
                throw new NullPointerException("Null classification");
            }
            this.classification = classification;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setDurationSeconds(double durationSeconds) {
            this.durationSeconds = durationSeconds;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setSeasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * The setter name drops the is prefix but stores into isDownloadable, and build() reports
         * that field name when it is unset.
         */
        @Override
        public KidsItem.KidsItemBuilder setDownloadable(boolean isDownloadable) {
            this.isDownloadable = isDownloadable;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setProviderVariantId(String providerVariantId) {
            if (providerVariantId == null) {
                throw new NullPointerException("Null providerVariantId");
            }
            this.providerVariantId = providerVariantId;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setSectionNavigation(String sectionNavigation) {
            if (sectionNavigation == null) {
                throw new NullPointerException("Null sectionNavigation");
            }
            this.sectionNavigation = sectionNavigation;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions) {
            // Stores the reference as given; null is allowed, and later changes to the list reach
            // every item built from it.
            this.privacyRestrictions = privacyRestrictions;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod) {
            this.hdStreamFormatVod = hdStreamFormatVod;
            return this;
        }

        @Override
        public KidsItem.KidsItemBuilder setHdStreamFormatLinear(HDStreamFormatLinear hdStreamFormatLinear) {
            this.hdStreamFormatLinear = hdStreamFormatLinear;
            return this;
        }

        /**
         * Gathers the name of every unset required property before failing, so one exception
         * reports them all. For example, if every property is set except progress and
         * isDownloadable, the message is "Missing required properties: progress isDownloadable".
         */
        @Override
        public KidsItem build() {
            // Empty means nothing is missing. Each entry adds a leading space, which also
            // separates the first name from the colon in the message.
            String missing = "";
            // Required references are checked again because their setters reject only an explicit
            // null; a setter that was never called leaves the field null.
            if (title == null) {
                missing += " title";
            }
            if (channelLogoHeightPercentage == null) {
                missing += " channelLogoHeightPercentage";
            }
            if (channelLogoPdpHeightPercentage == null) {
                missing += " channelLogoPdpHeightPercentage";
            }
            if (colorPalette == null) {
                missing += " colorPalette";
            }
            if (channelName == null) {
                missing += " channelName";
            }
            if (startOfCredits == null) {
                missing += " startOfCredits";
            }
            if (startTimeSeconds == null) {
                missing += " startTimeSeconds";
            }
            if (classification == null) {
                missing += " classification";
            }
            if (durationSeconds == null) {
                missing += " durationSeconds";
            }
            if (episodeNumber == null) {
                missing += " episodeNumber";
            }
            if (seasonNumber == null) {
                missing += " seasonNumber";
            }
            if (progress == null) {
                missing += " progress";
            }
            if (isDownloadable == null) {
                missing += " isDownloadable";
            }
            if (providerVariantId == null) {
                missing += " providerVariantId";
            }
            if (sectionNavigation == null) {
                missing += " sectionNavigation";
            }
            // Only a non-empty list of names throws; optional properties such as endpoint or
            // privacyRestrictions never appear in it.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Boxed values are unboxed when passed to the constructor, which is why each
            // primitive-backed field must pass the checks above first. The new item goes through
            // withExtras, and what that returns becomes the result.
            return withExtras(new AutoValue_KidsItem(
                    endpoint,
                    title,
                    playerTitleForEpisode,
                    seriesName,
                    imageUrl,
                    channelLogoUrl,
                    channelLogoUrlHd,
                    channelLogoHeightPercentage,
                    channelLogoPdpHeightPercentage,
                    contentId,
                    colorPalette,
                    certification,
                    channelName,
                    dateTime,
                    startOfCredits,
                    startTimeSeconds,
                    classification,
                    durationSeconds,
                    episodeNumber,
                    seasonNumber,
                    progress,
                    isDownloadable,
                    providerVariantId,
                    sectionNavigation,
                    privacyRestrictions,
                    hdStreamFormatVod,
                    hdStreamFormatLinear));
        }
    }

}
