/*
 * Carries the content description handed to Conviva for one session; the nested Builder writes
 * straight into a single instance and hands that same instance back from build. Getters return the
 * stored values as they are, with no defaults beyond Java's own.
 */
package com.sky.playerframework.player.addons.analytics.conviva;

import java.util.HashMap;
import java.util.Map;

/**
 * What Conviva is told about the content of a session. Unset values are null; the extra tags are
 * empty unless given.
 */
public class ConvivaAnalyticsData {

    /**
     * A boolean, so there is no unset state: it reads false until the builder sets it.
     */
    private boolean live;
    private String provider;
    private String channelName;
    private String season;
    private String episode;
    private String seriesName;
    private String contentName;
    private String viewerId;
    private String assetName;
    /**
     * An int, so an unset duration reads as 0 rather than null.
     */
    private int duration;
    private String contentType;
    /**
     * Created empty with the object and never replaced; getExtraTags returns this map itself, so
     * entries put into it stay with the data.
     */
    private final Map<String, String> extraTags = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public boolean isLive() {
        return live;
    }

    public String getProvider() {
        return provider;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getContentName() {
        return contentName;
    }

    public String getViewerId() {
        return viewerId;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getDuration() {
        return duration;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, String> getExtraTags() {
        return extraTags;
    }

    @Override
    public String toString() {
        // Names only the asset, live flag, provider, channel, content name and duration; a null
        // field prints as the text null.
        return "ConvivaAnalyticsData{assetName=" + assetName + ", live=" + live + ", provider=" + provider
                + ", channelName=" + channelName + ", contentName=" + contentName + ", duration=" + duration + "}";
    }

    /**
     * Each Builder owns one data object from its creation, so every setter call, even one made
     * after build, changes the object build returned.
     */
    public static class Builder {
        private final ConvivaAnalyticsData data = new ConvivaAnalyticsData();

        public Builder live(boolean live) {
            data.live = live;
            return this;
        }

        public Builder provider(String provider) {
            data.provider = provider;
            return this;
        }

        public Builder channelName(String channelName) {
            data.channelName = channelName;
            return this;
        }

        public Builder season(String season) {
            data.season = season;
            return this;
        }

        public Builder episode(String episode) {
            data.episode = episode;
            return this;
        }

        public Builder seriesName(String seriesName) {
            data.seriesName = seriesName;
            return this;
        }

        public Builder contentName(String contentName) {
            data.contentName = contentName;
            return this;
        }

        public Builder viewerId(String viewerId) {
            data.viewerId = viewerId;
            return this;
        }

        public Builder assetName(String assetName) {
            data.assetName = assetName;
            return this;
        }

        public Builder duration(int duration) {
            data.duration = duration;
            return this;
        }

        /**
         * Returns that same object, not a copy; calling build twice gives one shared instance.
         */
        public ConvivaAnalyticsData build() {
            return data;
        }
    }
}
