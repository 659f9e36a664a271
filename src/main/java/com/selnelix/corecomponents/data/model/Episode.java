/*
 * Abstract value type for one episode, with 38 abstract getters and a builder; builder() returns
 * $AutoValue_Episode.Builder, which fills them. Callers set values on EpisodeBuilder, call build()
 * and then read the result through the getters, since Episode declares no setters. Four further
 * getters are concrete and always return null. They have no setter, so no episode can carry those
 * values.
 */
package com.selnelix.corecomponents.data.model;

import java.util.ArrayList;

/**
 * The value type behind $AutoValue_Episode: its getters, and a builder that refuses unset required values.
 */
public abstract class Episode {

    public abstract String getEndpoint();

    public abstract String getTitle();

    public abstract String getPlayerTitleForEpisode();

    public abstract String getSeriesName();

    /**
     * A palette made by ColorPalette.builder() has every colour 0 unless it was set.
     */
    public abstract ColorPalette getColorPalette();

    public abstract String getPdpEndPoint();

    public abstract String getContentId();

    public abstract String getImageUrl();

    public abstract String getProviderVariantId();

    public abstract int getNumber();

    public abstract int getSeasonIndex();

    /**
     * Held apart from getSeasonIndex; nothing in this class derives one from the other.
     */
    public abstract int getSeasonNumber();

    /**
     * Held apart from getDurationSeconds; nothing in this class derives one from the other, so set
     * both.
     */
    public abstract String getDuration();

    public abstract int getDurationSeconds();

    public abstract String getAvailability();

    public abstract String getSynopsisLong();

    public abstract String getSynopsisMedium();

    public abstract int getProgress();

    public abstract int getStreamPosition();

    public abstract String getSynopsisBrief();

    public abstract String getCertification();

    public abstract boolean getSubtitlesAvailable();

    public abstract double getStartOfCredits();

    public abstract boolean isAvailable();

    public abstract boolean isNextAvailableEpisode();

    public abstract boolean isDownloadable();

    public abstract String getIdentifier();

    public abstract String getChannelName();

    public abstract String getClassification();

    public abstract String getGenres();

    public abstract HDStreamFormatVod getHdStreamFormatVod();

    public abstract String getTrackingAvailabilityDate();

    public abstract String getRatingPercentage();

    public abstract String getFilteredRatingPercentage();

    public abstract String getYear();

    public abstract String getProgrammeUuid();

    /**
     * The list is typed ArrayList in the getter, the setter and the constructor alike, so callers
     * pass and receive that concrete type.
     */
    public abstract ArrayList<String> getPrivacyRestrictions();

    public abstract String getEpisodeTitle();

    /** An episode's details carry no series uuid: null. */
    public String getSeriesUuid() {
        // This method is concrete, not abstract, so it is not a builder property: there is no
        // setter for it and every episode returns null.
        return null;
    }

    /** An episode's details carry no channel logo: null. */
    public String getChannelLogoUrl() {
        // Code that shows a channel logo must handle null here for every episode.
        return null;
    }

    /** An episode's details carry no background image apart from its image: null. */
    public String getBackgroundUrl() {
        // Null even when getImageUrl is set.
        return null;
    }

    /** An episode's details carry no stream type: null. */
    public String getStreamType() {
        // Null for every episode, so code that branches on stream type finds no type here.
        return null;
    }

    /**
     * Unlike ColorPalette.builder(), no values are preset, so every property has to be set before
     * build().
     */
    public static EpisodeBuilder builder() {
        return new $AutoValue_Episode.Builder();
    }

    /**
     * Each setter returns the builder for chaining, and each setter name matches its getter
     * without the get or is prefix.
     */
    public abstract static class EpisodeBuilder {

        public abstract EpisodeBuilder setEndpoint(String endpoint);

        public abstract EpisodeBuilder setTitle(String title);

        public abstract EpisodeBuilder setPlayerTitleForEpisode(String playerTitleForEpisode);

        public abstract EpisodeBuilder setSeriesName(String seriesName);

        public abstract EpisodeBuilder setColorPalette(ColorPalette colorPalette);

        public abstract EpisodeBuilder setPdpEndPoint(String pdpEndPoint);

        public abstract EpisodeBuilder setContentId(String contentId);

        public abstract EpisodeBuilder setImageUrl(String imageUrl);

        public abstract EpisodeBuilder setProviderVariantId(String providerVariantId);

        public abstract EpisodeBuilder setNumber(int number);

        public abstract EpisodeBuilder setSeasonIndex(int seasonIndex);

        public abstract EpisodeBuilder setSeasonNumber(int seasonNumber);

        public abstract EpisodeBuilder setDuration(String duration);

        public abstract EpisodeBuilder setDurationSeconds(int durationSeconds);

        public abstract EpisodeBuilder setAvailability(String availability);

        public abstract EpisodeBuilder setSynopsisLong(String synopsisLong);

        public abstract EpisodeBuilder setSynopsisMedium(String synopsisMedium);

        public abstract EpisodeBuilder setProgress(int progress);

        public abstract EpisodeBuilder setStreamPosition(int streamPosition);

        public abstract EpisodeBuilder setSynopsisBrief(String synopsisBrief);

        public abstract EpisodeBuilder setCertification(String certification);

        public abstract EpisodeBuilder setSubtitlesAvailable(boolean subtitlesAvailable);

        public abstract EpisodeBuilder setStartOfCredits(double startOfCredits);

        /**
         * Fills isAvailable; setNextAvailableEpisode and setDownloadable fill the other two
         * is-getters in the same way.
         */
        public abstract EpisodeBuilder setAvailable(boolean isAvailable);

        public abstract EpisodeBuilder setNextAvailableEpisode(boolean isNextAvailableEpisode);

        public abstract EpisodeBuilder setDownloadable(boolean isDownloadable);

        public abstract EpisodeBuilder setIdentifier(String identifier);

        public abstract EpisodeBuilder setChannelName(String channelName);

        public abstract EpisodeBuilder setClassification(String classification);

        public abstract EpisodeBuilder setGenres(String genres);

        public abstract EpisodeBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod);

        public abstract EpisodeBuilder setTrackingAvailabilityDate(String trackingAvailabilityDate);

        public abstract EpisodeBuilder setRatingPercentage(String ratingPercentage);

        public abstract EpisodeBuilder setFilteredRatingPercentage(String filteredRatingPercentage);

        public abstract EpisodeBuilder setYear(String year);

        public abstract EpisodeBuilder setProgrammeUuid(String programmeUuid);

        public abstract EpisodeBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract EpisodeBuilder setEpisodeTitle(String episodeTitle);

        public abstract Episode build();
    }
}
