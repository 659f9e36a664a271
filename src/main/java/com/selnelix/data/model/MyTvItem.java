/*
 * Carries one item as an immutable AutoValue value, read through abstract getters for display
 * text, artwork, availability, ratings, season and episode numbering, playback position and HD
 * stream format. builder() starts an empty generated builder, the caller chains setters, and
 * build() produces the item. getContentRestrictions is the one member with a body, worked out on
 * each call rather than stored.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import java.util.ArrayList;

/**
 * The value type behind $AutoValue_MyTvItem: its getters, and a builder that refuses unset required values.
 */
public abstract class MyTvItem {

    public abstract String getIdentifier();

    public abstract String getTitle();

    public abstract String getPlayerTitleForEpisode();

    public abstract String getEpisodeName();

    public abstract ColorPalette getColorPalette();

    public abstract boolean isAvailable();

    public abstract String getEndpoint();

    public abstract String getPdpEndPoint();

    public abstract String getLandscapeImage();

    public abstract String getChannelLogo();

    /**
     * A double, so a fractional share can be kept; the value is stored as given, with no range
     * check here.
     */
    public abstract double getChannelLogoHeightPercentage();

    public abstract String getChannelName();

    public abstract String getClassification();

    public abstract String getSectionNavigation();

    public abstract String getCatalogItemType();

    /**
     * Season and episode come both as Strings here and as ints at getEpisodeNumber and
     * getSeasonNumber; the two forms are set separately and nothing here keeps them in step.
     */
    public abstract String getSeason();

    public abstract String getEpisode();

    /**
     * Ratings are kept as Strings, so a caller wanting a number must parse them and deal with text
     * that isn't one.
     */
    public abstract String getRatingPercentage();

    public abstract String getFilteredRatingPercentage();

    public abstract String getRatingIconUrl();

    public abstract int getEpisodeNumber();

    public abstract int getSeasonNumber();

    public abstract String getDaysLeft();

    /**
     * Held alongside getIdentifier as a separate String; nothing here ties the two together.
     */
    public abstract String getProgramId();

    public abstract String getTimeProgressed();

    /**
     * Progress and stream position are separate ints set independently; nothing here derives one
     * from the other.
     */
    public abstract int getProgress();

    public abstract int getStreamPosition();

    /**
     * Start of credits is a double, while MediaMetadataContainer holds it as a long.
     */
    public abstract double getStartOfCredits();

    public abstract boolean isSubtitlesAvailable();

    public abstract String getProviderVariantId();

    public abstract String getCertificate();

    public abstract String getGenre();

    public abstract String getYear();

    public abstract String getSynopsisBrief();

    public abstract String getSynopsisLong();

    public abstract HDStreamFormatVod getHdStreamFormatVod();

    public abstract ArrayList<String> getPrivacyRestrictions();

    public abstract String getChannelLogoStyle();

    public abstract String getEpisodeTitle();

    public abstract String getPdpEpisodeTitle();

    /**
     * Nothing is preset, unlike MediaMetadataContainer.builder() which seeds the release year, so
     * every value the item carries comes from the caller's setters.
     */
    public static Builder builder() {
        return new $AutoValue_MyTvItem.Builder();
    }

    /**
     * Content restrictions don't come with this item from JS: none.
     */
    public ArrayList<String> getContentRestrictions() {
        // A new empty list on each call: adding to it changes nothing in the item, and the next
        // call again returns an empty list.
        return new ArrayList<>();
    }

    /**
     * Each setter returns the builder so calls chain; build() is called last to produce the
     * MyTvItem.
     */
    public abstract static class Builder {

        public abstract Builder setIdentifier(String identifier);

        public abstract Builder setTitle(String title);

        public abstract Builder setPlayerTitleForEpisode(String playerTitleForEpisode);

        public abstract Builder setEpisodeName(String episodeName);

        public abstract Builder setColorPalette(ColorPalette colorPalette);

        public abstract Builder setAvailable(boolean available);

        public abstract Builder setEndpoint(String endpoint);

        public abstract Builder setPdpEndPoint(String pdpEndPoint);

        public abstract Builder setLandscapeImage(String landscapeImage);

        public abstract Builder setChannelLogo(String channelLogo);

        public abstract Builder setChannelLogoHeightPercentage(double channelLogoHeightPercentage);

        public abstract Builder setChannelName(String channelName);

        public abstract Builder setClassification(String classification);

        public abstract Builder setSectionNavigation(String sectionNavigation);

        public abstract Builder setCatalogItemType(String catalogItemType);

        public abstract Builder setSeason(String season);

        public abstract Builder setEpisode(String episode);

        public abstract Builder setRatingPercentage(String ratingPercentage);

        public abstract Builder setFilteredRatingPercentage(String filteredRatingPercentage);

        public abstract Builder setRatingIconUrl(String ratingIconUrl);

        public abstract Builder setEpisodeNumber(int episodeNumber);

        public abstract Builder setSeasonNumber(int seasonNumber);

        public abstract Builder setDaysLeft(String daysLeft);

        public abstract Builder setProgramId(String programId);

        public abstract Builder setTimeProgressed(String timeProgressed);

        public abstract Builder setProgress(int progress);

        public abstract Builder setStreamPosition(int streamPosition);

        public abstract Builder setStartOfCredits(double startOfCredits);

        public abstract Builder setSubtitlesAvailable(boolean subtitlesAvailable);

        public abstract Builder setProviderVariantId(String providerVariantId);

        public abstract Builder setCertificate(String certificate);

        public abstract Builder setGenre(String genre);

        public abstract Builder setYear(String year);

        public abstract Builder setSynopsisBrief(String synopsisBrief);

        public abstract Builder setSynopsisLong(String synopsisLong);

        public abstract Builder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod);

        public abstract Builder setEpisodeTitle(String episodeTitle);

        public abstract Builder setPdpEpisodeTitle(String pdpEpisodeTitle);

        public abstract MyTvItem build();
    }
}
