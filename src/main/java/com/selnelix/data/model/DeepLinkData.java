/*
 * Abstract deep link value, read through eleven getters and built through an abstract builder
 * whose concrete type is the nested DeepLinkDataBuilder in $AutoValue_DeepLinkData. Callers get a
 * builder from builder(), call setters in any order and finish with build().
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;

/**
 * The value type behind $AutoValue_DeepLinkData: its getters, and a builder that refuses unset required values.
 */
public abstract class DeepLinkData {

    public abstract String getTitle();

    public abstract String getEndpoint();

    public abstract String getType();

    public abstract String getDeeplink();

    public abstract String getSectionNavigation();

    public abstract ColorPalette getColorPalette();

    public abstract boolean getAddToWatchlist();

    public abstract String getOmniture();

    public abstract String getAction();

    /**
     * Season and episode are plain ints, so they cannot be null; whatever the builder is given,
     * such as 0, is returned as is.
     */
    public abstract int getSeasonNumber();

    public abstract int getEpisodeNumber();

    /**
     * Returns a new builder instance on every call.
     */
    public static DeepLinkDataBuilder builder() {
        return new $AutoValue_DeepLinkData.DeepLinkDataBuilder();
    }

    public abstract static class DeepLinkDataBuilder {

        /**
         * Each setter returns the builder so calls chain; build() closes the chain.
         */
        public abstract DeepLinkDataBuilder setTitle(String title);

        public abstract DeepLinkDataBuilder setEndpoint(String endpoint);

        public abstract DeepLinkDataBuilder setType(String type);

        public abstract DeepLinkDataBuilder setDeeplink(String deeplink);

        public abstract DeepLinkDataBuilder setSectionNavigation(String sectionNavigation);

        public abstract DeepLinkDataBuilder setColorPalette(ColorPalette colorPalette);

        public abstract DeepLinkDataBuilder setAddToWatchlist(boolean addToWatchlist);

        public abstract DeepLinkDataBuilder setOmniture(String omniture);

        public abstract DeepLinkDataBuilder setAction(String action);

        public abstract DeepLinkDataBuilder setSeasonNumber(int seasonNumber);

        public abstract DeepLinkDataBuilder setEpisodeNumber(int episodeNumber);

        public abstract DeepLinkData build();
    }
}
