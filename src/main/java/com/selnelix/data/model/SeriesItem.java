/*
 * Holds an entry with series, season and episode numbering as an immutable AutoValue value.
 * Alongside that numbering it keeps playback position, durations, availability, ratings, artwork,
 * channel logos and an on-demand HD stream format. New instances come from builder() and altered
 * copies of an existing one from toBuilder(), with build() ending either chain.
 * getContentRestrictions is the only member computed here rather than stored.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import java.util.ArrayList;

/**
 * The value type behind $AutoValue_SeriesItem: its getters, and a builder that refuses unset required values.
 */
public abstract class SeriesItem {

    public abstract String getTitle();

    public abstract String getPlayerTitleForEpisode();

    public abstract String getChannelName();

    public abstract String getEndpoint();

    public abstract String getContentId();

    public abstract String getImageUri();

    public abstract String getProviderVariantId();

    /**
     * Duration is held three ways, as an int here, as an int at getDurationSeconds and as a String
     * at getDurationAsString; each has its own setter and nothing here keeps them consistent.
     */
    public abstract int getDuration();

    public abstract int getEpisodeNumber();

    /**
     * Season number and season index are separate ints, and getSeasonAsString is a third form;
     * they are set independently.
     */
    public abstract int getSeasonNumber();

    public abstract String getSeriesName();

    public abstract int getSeasonIndex();

    /**
     * Start time and start of credits are doubles, while the durations are ints.
     */
    public abstract double getStartTime();

    public abstract String getDescription();

    public abstract String getCertificate();

    public abstract boolean isSubtitlesAvailable();

    public abstract String getDurationAsString();

    public abstract String getAvailabilityAsString();

    public abstract double getStartOfCredits();

    public abstract boolean isAvailable();

    /**
     * A flag set by whoever builds the item; nothing in this class works it out from the other
     * values.
     */
    public abstract boolean isNextAvailableEntertainmentItem();

    /**
     * Progress and stream position are independent ints; neither is derived from the other or from
     * the durations here.
     */
    public abstract int getProgress();

    public abstract int getStreamPosition();

    public abstract int getDurationSeconds();

    /**
     * An int whose values are not interpreted in this class.
     */
    public abstract int getItemType();

    public abstract String getIdentifier();

    /**
     * Two logo URLs are kept side by side; which one a screen shows is decided outside this class.
     */
    public abstract String getChannelLogoUrl();

    public abstract String getChannelLogoUrlAlt();

    public abstract ColorPalette getColorPalette();

    public abstract String getClassification();

    public abstract boolean isDownloadable();

    public abstract String getGenres();

    public abstract String getDescriptionLong();

    public abstract String getGenre();

    public abstract String getYear();

    /**
     * Rating percentages are Strings, so callers parse them and must cope with non-numeric text.
     */
    public abstract String getRatingPercentage();

    public abstract String getFilteredRatingPercentage();

    public abstract String getSeasonAsString();

    public abstract String getSectionNavigation();

    public abstract String getPdpEndPoint();

    public abstract HDStreamFormatVod getHdStreamFormatVod();

    public abstract ArrayList<String> getPrivacyRestrictions();

    public abstract String getEpisodeTitle();

    /**
     * Starts a builder from this item's values, so changing a few and calling build() yields a new
     * SeriesItem while this one is left as it is.
     */
    public abstract Builder toBuilder();

    /**
     * Nothing is preset here, so every value comes from the caller's setters.
     */
    public static Builder builder() {
        return new $AutoValue_SeriesItem.Builder();
    }

    /**
     * Content restrictions don't come with this item from JS: none.
     */
    public ArrayList<String> getContentRestrictions() {
        // A fresh empty list on each call; adding to it alters nothing held by the item.
        return new ArrayList<>();
    }

    /**
     * Setters return the builder so calls chain; build() is called last.
     */
    public abstract static class Builder {

        public abstract Builder setTitle(String title);

        public abstract Builder setPlayerTitleForEpisode(String playerTitleForEpisode);

        public abstract Builder setChannelName(String channelName);

        public abstract Builder setEndpoint(String endpoint);

        public abstract Builder setContentId(String contentId);

        public abstract Builder setImageUri(String imageUri);

        public abstract Builder setProviderVariantId(String providerVariantId);

        public abstract Builder setDuration(int duration);

        public abstract Builder setEpisodeNumber(int episodeNumber);

        public abstract Builder setSeasonNumber(int seasonNumber);

        public abstract Builder setSeriesName(String seriesName);

        public abstract Builder setSeasonIndex(int seasonIndex);

        public abstract Builder setStartTime(double startTime);

        public abstract Builder setDescription(String description);

        public abstract Builder setCertificate(String certificate);

        public abstract Builder setSubtitlesAvailable(boolean subtitlesAvailable);

        public abstract Builder setDurationAsString(String durationAsString);

        public abstract Builder setAvailabilityAsString(String availabilityAsString);

        public abstract Builder setStartOfCredits(double startOfCredits);

        public abstract Builder setIsAvailable(boolean isAvailable);

        public abstract Builder setIsNextAvailableEntertainmentItem(boolean isNextAvailableEntertainmentItem);

        public abstract Builder setProgress(int progress);

        public abstract Builder setStreamPosition(int streamPosition);

        public abstract Builder setDurationSeconds(int durationSeconds);

        public abstract Builder setItemType(int itemType);

        public abstract Builder setIdentifier(String identifier);

        public abstract Builder setChannelLogoUrl(String channelLogoUrl);

        public abstract Builder setChannelLogoUrlAlt(String channelLogoUrlAlt);

        public abstract Builder setColorPalette(ColorPalette colorPalette);

        public abstract Builder setClassification(String classification);

        public abstract Builder setIsDownloadable(boolean isDownloadable);

        public abstract Builder setGenres(String genres);

        public abstract Builder setDescriptionLong(String descriptionLong);

        public abstract Builder setGenre(String genre);

        public abstract Builder setYear(String year);

        public abstract Builder setRatingPercentage(String ratingPercentage);

        public abstract Builder setFilteredRatingPercentage(String filteredRatingPercentage);

        public abstract Builder setSeasonAsString(String seasonAsString);

        public abstract Builder setSectionNavigation(String sectionNavigation);

        public abstract Builder setPdpEndPoint(String pdpEndPoint);

        public abstract Builder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod);

        public abstract Builder setPrivacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract Builder setEpisodeTitle(String episodeTitle);

        public abstract SeriesItem build();
    }
}
