package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import java.util.ArrayList;

/**
 * One programme of a live channel, on now or next: its title, image, times, progress and the
 * metadata the "next up" row shows.
 */
public class WatchLiveItem implements java.io.Serializable {

    private final String title;
    private final String imageUrl;
    private final String startTime;
    private final String endTime;
    private final String statusText;
    private final int progress;
    private final boolean now;
    private final String duration;
    private final String nextMetaPrimary;
    private final String nextMetaSecondary;
    private final String contentId;
    private final String providerVariantId;
    private final String channelId;
    private final String channelName;
    private final String serviceKey;
    private final String nowAndNextUrl;
    private final String certificate;
    private final String classification;
    private final String channelImageUrl;
    private final String alternativeChannelImageUrl;
    private final String channelLogoUrl;
    private final ColorPalette colorPalette;
    private final ArrayList<String> contentRestrictions;
    private final int seasonNumber;
    private final int episodeNumber;
    private final double startTimeInSeconds;
    private final double durationInSeconds;
    private final String airingType;

    WatchLiveItem(Builder builder) {
        this.title = builder.title;
        this.imageUrl = builder.imageUrl;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.statusText = builder.statusText;
        this.progress = builder.progress;
        this.now = builder.now;
        this.duration = builder.duration;
        this.nextMetaPrimary = builder.nextMetaPrimary;
        this.nextMetaSecondary = builder.nextMetaSecondary;
        this.contentId = builder.contentId;
        this.providerVariantId = builder.providerVariantId;
        this.channelId = builder.channelId;
        this.channelName = builder.channelName;
        this.serviceKey = builder.serviceKey;
        this.nowAndNextUrl = builder.nowAndNextUrl;
        this.certificate = builder.certificate;
        this.classification = builder.classification;
        this.channelImageUrl = builder.channelImageUrl;
        this.alternativeChannelImageUrl = builder.alternativeChannelImageUrl;
        this.channelLogoUrl = builder.channelLogoUrl;
        this.colorPalette = builder.colorPalette;
        this.contentRestrictions = builder.contentRestrictions;
        this.seasonNumber = builder.seasonNumber;
        this.episodeNumber = builder.episodeNumber;
        this.startTimeInSeconds = builder.startTimeInSeconds;
        this.durationInSeconds = builder.durationInSeconds;
        this.airingType = builder.airingType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getProgress() {
        return progress;
    }

    /** Whether the programme is on now (rather than next). */
    public boolean isNow() {
        return now;
    }

    public String duration() {
        return duration;
    }

    public String nextMetaPrimary() {
        return nextMetaPrimary;
    }

    public String nextMetaSecondary() {
        return nextMetaSecondary;
    }

    public String getContentId() {
        return contentId;
    }

    public String getProviderVariantId() {
        return providerVariantId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getNowAndNextUrl() {
        return nowAndNextUrl;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getClassification() {
        return classification;
    }

    public String getChannelImageUrl() {
        return channelImageUrl;
    }

    public String getAlternativeChannelImageUrl() {
        return alternativeChannelImageUrl;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public ArrayList<String> getContentRestrictions() {
        return contentRestrictions;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public double getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

    public double getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getAiringType() {
        return airingType;
    }


    public static class Builder {
        private String title;
        private String imageUrl;
        private String startTime;
        private String endTime;
        private String statusText;
        private int progress;
        private boolean now;
        private String duration;
        private String nextMetaPrimary;
        private String nextMetaSecondary;
        private String contentId;
        private String providerVariantId;
        private String channelId;
        private String channelName;
        private String serviceKey;
        private String nowAndNextUrl;
        private String certificate;
        private String classification;
        private String channelImageUrl;
        private String alternativeChannelImageUrl;
        private String channelLogoUrl;
        private ColorPalette colorPalette;
        private ArrayList<String> contentRestrictions;
        private int seasonNumber;
        private int episodeNumber;
        private double startTimeInSeconds;
        private double durationInSeconds;
        private String airingType;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder startTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder statusText(String statusText) {
            this.statusText = statusText;
            return this;
        }

        public Builder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder now(boolean now) {
            this.now = now;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder nextMetaPrimary(String nextMetaPrimary) {
            this.nextMetaPrimary = nextMetaPrimary;
            return this;
        }

        public Builder nextMetaSecondary(String nextMetaSecondary) {
            this.nextMetaSecondary = nextMetaSecondary;
            return this;
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder providerVariantId(String providerVariantId) {
            this.providerVariantId = providerVariantId;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder serviceKey(String serviceKey) {
            this.serviceKey = serviceKey;
            return this;
        }

        public Builder nowAndNextUrl(String nowAndNextUrl) {
            this.nowAndNextUrl = nowAndNextUrl;
            return this;
        }

        public Builder certificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        public Builder classification(String classification) {
            this.classification = classification;
            return this;
        }

        public Builder channelImageUrl(String channelImageUrl) {
            this.channelImageUrl = channelImageUrl;
            return this;
        }

        public Builder alternativeChannelImageUrl(String alternativeChannelImageUrl) {
            this.alternativeChannelImageUrl = alternativeChannelImageUrl;
            return this;
        }

        public Builder channelLogoUrl(String channelLogoUrl) {
            this.channelLogoUrl = channelLogoUrl;
            return this;
        }

        public Builder colorPalette(ColorPalette colorPalette) {
            this.colorPalette = colorPalette;
            return this;
        }

        public Builder contentRestrictions(ArrayList<String> contentRestrictions) {
            this.contentRestrictions = contentRestrictions;
            return this;
        }

        public Builder seasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public Builder episodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        public Builder startTimeInSeconds(double startTimeInSeconds) {
            this.startTimeInSeconds = startTimeInSeconds;
            return this;
        }

        public Builder durationInSeconds(double durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        public Builder airingType(String airingType) {
            this.airingType = airingType;
            return this;
        }

        public WatchLiveItem build() {
            return new WatchLiveItem(this);
        }
    }
}
