/*
 * Abstract details value: nineteen getters describe a title, its images, logos and season or
 * episode position, and an abstract builder collects the same nineteen values. builder() returns
 * the nested DetailsItemBuilder of $AutoValue_DetailsItem; callers set values through the chained
 * setters and then call build().
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import java.util.ArrayList;

/**
 * The value type behind $AutoValue_DetailsItem: its getters, and a builder that refuses unset required values.
 */
public abstract class DetailsItem {

    public abstract String getTitle();

    public abstract String getEndpoint();

    public abstract String getCatalogType();

    public abstract String getSectionType();

    public abstract String getClassification();

    public abstract String getSynopsis();

    /**
     * The dark and light logo URLs are separate values of the same type; setting one does not fill
     * the other.
     */
    public abstract String getChannelLogoUrlDark();

    public abstract String getChannelLogoUrlLight();

    /**
     * The portrait and landscape image URLs likewise stand apart, each with its own setter.
     */
    public abstract String getPortraitImageUrl();

    public abstract String getCertificate();

    /**
     * These are text forms of the season and episode, set apart from the int getSeasonNumber and
     * getEpisodeNumber; nothing in this type keeps the string and the number in agreement.
     */
    public abstract String getSeasonsAsString();

    public abstract String getEpisodesAsString();

    public abstract int getSeasonNumber();

    public abstract int getEpisodeNumber();

    public abstract String getIdentifier();

    public abstract String getLandscapeImageUrl();

    public abstract ColorPalette getColorPalette();

    public abstract String getSeriesUuid();

    /**
     * Declared as ArrayList, so callers receive a mutable list type.
     */
    public abstract ArrayList<String> getPrivacyRestrictions();

    /**
     * Each call creates a new builder.
     */
    public static DetailsItemBuilder builder() {
        return new $AutoValue_DetailsItem.DetailsItemBuilder();
    }

    public abstract static class DetailsItemBuilder {

        /**
         * Setters return the builder itself, so they chain in any order ahead of build().
         */
        public abstract DetailsItemBuilder setTitle(String title);

        public abstract DetailsItemBuilder setEndpoint(String endpoint);

        public abstract DetailsItemBuilder setCatalogType(String catalogType);

        public abstract DetailsItemBuilder setSectionType(String sectionType);

        public abstract DetailsItemBuilder setClassification(String classification);

        public abstract DetailsItemBuilder setSynopsis(String synopsis);

        public abstract DetailsItemBuilder setChannelLogoUrlDark(String channelLogoUrlDark);

        public abstract DetailsItemBuilder setChannelLogoUrlLight(String channelLogoUrlLight);

        public abstract DetailsItemBuilder setPortraitImageUrl(String portraitImageUrl);

        public abstract DetailsItemBuilder setCertificate(String certificate);

        public abstract DetailsItemBuilder setSeasonsAsString(String seasonsAsString);

        public abstract DetailsItemBuilder setEpisodesAsString(String episodesAsString);

        public abstract DetailsItemBuilder setSeasonNumber(int seasonNumber);

        public abstract DetailsItemBuilder setEpisodeNumber(int episodeNumber);

        public abstract DetailsItemBuilder setIdentifier(String identifier);

        public abstract DetailsItemBuilder setLandscapeImageUrl(String landscapeImageUrl);

        public abstract DetailsItemBuilder setColorPalette(ColorPalette colorPalette);

        public abstract DetailsItemBuilder setSeriesUuid(String seriesUuid);

        public abstract DetailsItemBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract DetailsItem build();
    }
}
