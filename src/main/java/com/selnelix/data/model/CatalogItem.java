/*
 * A read-only catalogue item built through a fluent Builder. Setters fill the builder's fields,
 * build() clones the builder and wraps the clone, and every getter reads straight from that
 * private clone. Because each build takes its own copy, one builder can be reused to make several
 * items, and later setter calls never reach items already built. The copy is shallow, so the two
 * restriction lists and the ColorPalette are shared objects. The class has no equals or hashCode
 * of its own, so two items with the same values are still unequal.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.domain.content.ContentType;

import java.util.ArrayList;

/**
 * One item of a catalogue (a tile or hero card): what the cards, the kids lists and the details pages
 * read from it. Fields never set are null, zero or false.
 */
public final class CatalogItem {

    /**
     * The item's only state: a clone that belongs to this item alone and is never handed out, so
     * no outside code can change its fields.
     */
    private final Builder b;

    /**
     * Private, so build() is the only way to make an item.
     */
    private CatalogItem(Builder builder) {
        this.b = builder;
    }

    /**
     * A fresh builder per call with nothing preset, unlike KidsItem.builder().
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() { return b.title; }
    public String getDescription() { return b.description; }
    public String getContentId() { return b.contentId; }
    public String getImageUrl() { return b.imageUrl; }
    public String getHeroImageUrl() { return b.heroImageUrl; }
    public String getTileImageUrl() { return b.tileImageUrl; }
    public String getBackgroundUrl() { return b.backgroundUrl; }
    public String getChannelLogoUrl() { return b.channelLogoUrl; }
    public String getChannelName() { return b.channelName; }
    public String getEndpoint() { return b.endpoint; }
    public String getClassification() { return b.classification; }
    public String getCertificate() { return b.certificate; }
    public String getStreamType() { return b.streamType; }
    public String getProviderVariantId() { return b.providerVariantId; }
    public ColorPalette getColorPalette() { return b.colorPalette; }
    public int getProgress() { return b.progress; }
    public int getSeasonNumber() { return b.seasonNumber; }
    public boolean isSubtitlesAvailable() { return b.subtitlesAvailable; }
    public boolean isDownloadable() { return b.downloadable; }
    public String getServiceKey() { return b.serviceKey; }
    public String getAiringType() { return b.airingType; }
    /**
     * Seconds as a double, so fractions survive; 0.0 when never set.
     */
    public double getStartTimeInSeconds() { return b.startTimeInSeconds; }
    public double getDurationInSeconds() { return b.durationInSeconds; }
    public ContentType getContentType() { return b.contentType; }
    public String getYearOfRelease() { return b.yearOfRelease; }
    public String getGenres() { return b.genres; }
    public String getFilteredRatingPercentage() { return b.filteredRatingPercentage; }
    public String getRatingIconUrl() { return b.ratingIconUrl; }
    public String getChannelImageUrl() { return b.channelImageUrl; }
    public String getSeriesInfo() { return b.seriesInfo; }
    /**
     * Returns the very list given to contentRestrictions, or null. Adding to it changes what this
     * item, and any other item built from the same list, reports.
     */
    public ArrayList<String> getContentRestrictions() { return b.contentRestrictions; }
    public ArrayList<String> getPrivacyRestrictions() { return b.privacyRestrictions; }

    /**
     * Implementing Cloneable is what lets build() call Object.clone without an exception; the
     * class is final, so no subclass can change that.
     */
    public static final class Builder implements Cloneable {
        private String title, description, contentId, imageUrl, heroImageUrl, tileImageUrl, backgroundUrl,
                channelLogoUrl, channelName, endpoint, classification, certificate, streamType, providerVariantId;
        private ColorPalette colorPalette;
        private int progress, seasonNumber;
        private boolean subtitlesAvailable, downloadable;
        private String serviceKey;
        private String airingType;
        private double startTimeInSeconds;
        private double durationInSeconds;
        private ContentType contentType;
        private String yearOfRelease;
        private String genres;
        private String filteredRatingPercentage;
        private String ratingIconUrl;
        private String channelImageUrl;
        private String seriesInfo;
        private ArrayList<String> contentRestrictions;
        private ArrayList<String> privacyRestrictions;

        /**
         * Each setter overwrites its field and returns the same builder for chaining; the last
         * value set before build() wins.
         */
        public Builder title(String v) { title = v; return this; }
        public Builder description(String v) { description = v; return this; }
        public Builder contentId(String v) { contentId = v; return this; }
        public Builder imageUrl(String v) { imageUrl = v; return this; }
        public Builder heroImageUrl(String v) { heroImageUrl = v; return this; }
        public Builder tileImageUrl(String v) { tileImageUrl = v; return this; }
        public Builder backgroundUrl(String v) { backgroundUrl = v; return this; }
        public Builder channelLogoUrl(String v) { channelLogoUrl = v; return this; }
        public Builder channelName(String v) { channelName = v; return this; }
        public Builder endpoint(String v) { endpoint = v; return this; }
        public Builder classification(String v) { classification = v; return this; }
        public Builder certificate(String v) { certificate = v; return this; }
        public Builder streamType(String v) { streamType = v; return this; }
        public Builder providerVariantId(String v) { providerVariantId = v; return this; }
        public Builder colorPalette(ColorPalette v) { colorPalette = v; return this; }
        public Builder progress(int v) { progress = v; return this; }
        public Builder seasonNumber(int v) { seasonNumber = v; return this; }
        public Builder subtitlesAvailable(boolean v) { subtitlesAvailable = v; return this; }
        public Builder downloadable(boolean v) { downloadable = v; return this; }
        public Builder serviceKey(String v) { serviceKey = v; return this; }
        public Builder airingType(String v) { airingType = v; return this; }
        public Builder startTimeInSeconds(double v) { startTimeInSeconds = v; return this; }
        public Builder durationInSeconds(double v) { durationInSeconds = v; return this; }
        public Builder contentType(ContentType v) { contentType = v; return this; }
        public Builder yearOfRelease(String v) { yearOfRelease = v; return this; }
        public Builder genres(String v) { genres = v; return this; }
        public Builder filteredRatingPercentage(String v) { filteredRatingPercentage = v; return this; }
        public Builder ratingIconUrl(String v) { ratingIconUrl = v; return this; }
        public Builder channelImageUrl(String v) { channelImageUrl = v; return this; }
        public Builder seriesInfo(String v) { seriesInfo = v; return this; }
        /**
         * Stores the reference rather than a copy, so the built item keeps pointing at this list.
         */
        public Builder contentRestrictions(ArrayList<String> v) { contentRestrictions = v; return this; }
        public Builder privacyRestrictions(ArrayList<String> v) { privacyRestrictions = v; return this; }

        /**
         * Example: builder.title("A").build() and then .title("B").build() on the same builder
         * give two items titled "A" and "B", since each build wraps its own clone.
         */
        public CatalogItem build() {
            try {
                // Object.clone copies every field value: primitives by value, and the lists,
                // palette and content type by reference.
                return new CatalogItem((Builder) clone());
            } catch (CloneNotSupportedException e) {
                // Object.clone declares this checked exception. Since Builder implements Cloneable
                // it is not thrown here, so the wrap only meets the checked-exception rule.
                throw new IllegalStateException(e);
            }
        }
    }
}
