/*
 * Value for one recommended item, created only through Builder. Builder setters store each value
 * and return the builder. build() hands the builder to the private constructor, which copies all
 * sixteen fields, so any value left unset stays null. The two string lists are kept by reference,
 * not copied, so whoever still holds them can change what the recommendation returns.
 */
package com.selnelix.corecomponents.data.model;

import java.util.ArrayList;

/**
 * Recommendation value carried by the content models.
 */
public class Recommendation {

    private final String title;
    private final String contentId;
    private final String alternateContentId;
    private final String channelName;
    private final String assetType;
    private final String endpoint;
    private final String providerVariantId;
    private final String backgroundUrl;
    private final String classification;
    private final ColorPalette colorPalette;
    private final ArrayList<String> contentRestrictions;
    private final String ratingPercentage;
    private final String filteredRatingPercentage;
    private final String ratingIconUrl;
    private final String channelLogoUrl;
    private final ArrayList<String> privacyRestrictions;

    /**
     * Reads the builder's private fields directly, which a nested class allows. Reassigning a
     * builder field afterwards does not reach a recommendation that was already built.
     */
    private Recommendation(Builder builder) {
        title = builder.title;
        contentId = builder.contentId;
        alternateContentId = builder.alternateContentId;
        channelName = builder.channelName;
        this.assetType = builder.assetType;
        this.endpoint = builder.endpoint;
        this.providerVariantId = builder.providerVariantId;
        this.backgroundUrl = builder.backgroundUrl;
        this.classification = builder.classification;
        this.colorPalette = builder.colorPalette;
        this.contentRestrictions = builder.contentRestrictions;
        this.ratingPercentage = builder.ratingPercentage;
        this.filteredRatingPercentage = builder.filteredRatingPercentage;
        this.ratingIconUrl = builder.ratingIconUrl;
        this.channelLogoUrl = builder.channelLogoUrl;
        this.privacyRestrictions = builder.privacyRestrictions;
    }

    /**
     * Each call gives a fresh builder with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        // May be null; nothing here requires a content id.
        return contentId;
    }

    /** The id to use where the content id is missing. */
    public String getAlternateContentId() {
        return alternateContentId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * A plain string; this class does not check it against any set of asset types.
     */
    public String getAssetType() {
        return assetType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProviderVariantId() {
        return providerVariantId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getClassification() {
        return classification;
    }

    /**
     * Null unless colorPalette was set; unlike ColorPalette.builder(), which presets zero colours,
     * this class supplies no default palette.
     */
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    /**
     * Returns the same list that was passed to the builder, so changes made through either
     * reference show up here.
     */
    public ArrayList<String> getContentRestrictions() {
        return contentRestrictions;
    }

    /**
     * Ratings are kept as strings, so no number check or conversion happens here.
     */
    public String getRatingPercentage() {
        return ratingPercentage;
    }

    public String getFilteredRatingPercentage() {
        return filteredRatingPercentage;
    }

    public String getRatingIconUrl() {
        return ratingIconUrl;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    /**
     * The same list the builder was given, as with getContentRestrictions.
     */
    public ArrayList<String> getPrivacyRestrictions() {
        return privacyRestrictions;
    }


    /**
     * Mutable holder of the sixteen values. No setter is required, any setter can be called more
     * than once, and the last value wins.
     */
    public static class Builder {
        private String title;
        private String contentId;
        private String alternateContentId;
        private String channelName;
        private String assetType;
        private String endpoint;
        private String providerVariantId;
        private String backgroundUrl;
        private String classification;
        private ColorPalette colorPalette;
        private ArrayList<String> contentRestrictions;
        private String ratingPercentage;
        private String filteredRatingPercentage;
        private String ratingIconUrl;
        private String channelLogoUrl;
        private ArrayList<String> privacyRestrictions;

        /**
         * Setters accept null, which simply clears the value.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder alternateContentId(String alternateContentId) {
            this.alternateContentId = alternateContentId;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder assetType(String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder providerVariantId(String providerVariantId) {
            this.providerVariantId = providerVariantId;
            return this;
        }

        public Builder backgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        public Builder classification(String classification) {
            this.classification = classification;
            return this;
        }

        public Builder colorPalette(ColorPalette colorPalette) {
            this.colorPalette = colorPalette;
            return this;
        }

        /**
         * Stores the caller's list itself; the builder keeps no copy.
         */
        public Builder contentRestrictions(ArrayList<String> contentRestrictions) {
            this.contentRestrictions = contentRestrictions;
            return this;
        }

        public Builder ratingPercentage(String ratingPercentage) {
            this.ratingPercentage = ratingPercentage;
            return this;
        }

        public Builder filteredRatingPercentage(String filteredRatingPercentage) {
            this.filteredRatingPercentage = filteredRatingPercentage;
            return this;
        }

        public Builder ratingIconUrl(String ratingIconUrl) {
            this.ratingIconUrl = ratingIconUrl;
            return this;
        }

        public Builder channelLogoUrl(String channelLogoUrl) {
            this.channelLogoUrl = channelLogoUrl;
            return this;
        }

        /**
         * Stores the caller's list itself, as contentRestrictions does.
         */
        public Builder privacyRestrictions(ArrayList<String> privacyRestrictions) {
            this.privacyRestrictions = privacyRestrictions;
            return this;
        }

        /**
         * Checks nothing, so missing values stay null. One builder can build several
         * recommendations, each holding the values set at that moment, but all of them share any
         * list that was passed in.
         */
        public Recommendation build() {
            return new Recommendation(this);
        }
    }
}
