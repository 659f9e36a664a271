/*
 * Carries one programme's display data to the linear details page as a Serializable bundle whose
 * fields are final. Values go in through the Builder's chained setters, which only overwrite
 * fields, and build() hands the builder to the package-private constructor, which copies each one
 * across. Nothing is validated: unset strings stay null, numbers 0 and booleans false. If the
 * ColorPalette passed in is not Serializable, serializing the model throws
 * NotSerializableException.
 */
package com.selnelix.view.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the linear-channel details page shows of one programme: title, day, duration, age rating,
 * live state, progress and whether the user's passes leave it restricted (shown with the "also in
 * bundle" badge). Restricted unless the builder is told otherwise.
 */
public class LinearViewModel implements Serializable {

    private final String title;
    private final String subtitle;
    private final String ageRating;
    private final boolean live;
    private final boolean subtitles;
    private final String imageUrl;
    /**
     * Display text for the length, stored apart from durationSeconds; nothing here keeps the two
     * in step.
     */
    private final String duration;
    /**
     * Stored as given, with no clamping to any range, so its scale is up to whoever builds and
     * reads it.
     */
    private final int progress;
    private final boolean restricted;
    private final String pass;
    private final String playUrl;
    /**
     * A long, so values beyond the int range fit; the class does no arithmetic on this or
     * durationSeconds.
     */
    private final long startTimeSeconds;
    private final long durationSeconds;
    private final String synopsis;
    private final String programmeUuid;
    private final String channelName;
    private final String contentId;
    private final String serviceKey;
    private final String channelId;
    private final String channelImageUrl;
    private final String classification;
    private final ColorPalette colorPalette;
    private final String nowAndNextUrl;
    /**
     * ArrayList is Serializable, so with String elements this field serializes with the model. It
     * is the very list given to the builder, held by reference rather than copied.
     */
    private final ArrayList<String> contentRestrictions;
    private final String airingType;

    /**
     * Package-private, so outside this package the builder is the only way in; each field is
     * copied on its own and none depends on another.
     */
    LinearViewModel(Builder builder) {
        this.title = builder.title;
        this.channelName = builder.channelName;
        this.contentId = builder.contentId;
        this.subtitle = builder.subtitle;
        this.ageRating = builder.ageRating;
        this.live = builder.live;
        this.subtitles = builder.subtitles;
        this.imageUrl = builder.imageUrl;
        this.duration = builder.duration;
        this.progress = builder.progress;
        this.restricted = builder.restricted;
        this.pass = builder.pass;
        this.playUrl = builder.playUrl;
        this.startTimeSeconds = builder.startTimeSeconds;
        this.durationSeconds = builder.durationSeconds;
        this.synopsis = builder.synopsis;
        this.programmeUuid = builder.programmeUuid;
        this.serviceKey = builder.serviceKey;
        this.channelId = builder.channelId;
        this.channelImageUrl = builder.channelImageUrl;
        this.classification = builder.classification;
        this.colorPalette = builder.colorPalette;
        this.nowAndNextUrl = builder.nowAndNextUrl;
        this.contentRestrictions = builder.contentRestrictions;
        this.airingType = builder.airingType;
    }

    /**
     * A fresh builder on each call; builders share nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAgeRating() {
        return ageRating;
    }

    public boolean isLive() {
        return live;
    }

    public boolean hasSubtitles() {
        return subtitles;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public String getPass() {
        return pass;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getProgrammeUuid() {
        return programmeUuid;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelImageUrl() {
        return channelImageUrl;
    }

    public String getClassification() {
        return classification;
    }

    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    public String getNowAndNextUrl() {
        return nowAndNextUrl;
    }

    /**
     * Returns the list object passed to the builder, or null if none was set, so a caller that
     * changes it changes what this model reports.
     */
    public ArrayList<String> getContentRestrictions() {
        return contentRestrictions;
    }

    public String getAiringType() {
        return airingType;
    }


    /**
     * Each setter overwrites one field and returns this, so calls chain and the last call for a
     * field wins.
     */
    public static class Builder {
        private String channelName;
        private String contentId;
        private String title;
        private String subtitle;
        private String ageRating;
        private boolean live;
        private boolean subtitles;
        private String imageUrl;
        private String duration;
        private int progress;
        /**
         * Starts true; for example builder().title("News").build().isRestricted() returns true,
         * since restricted(false) was never called.
         */
        private boolean restricted = true;
        private String pass;
        private String playUrl;
        private long startTimeSeconds;
        private long durationSeconds;
        private String synopsis;
        private String programmeUuid;
        private String serviceKey;
        private String channelId;
        private String channelImageUrl;
        private String classification;
        private ColorPalette colorPalette;
        private String nowAndNextUrl;
        /**
         * Null until contentRestrictions() is called.
         */
        private ArrayList<String> contentRestrictions;
        private String airingType;

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder ageRating(String ageRating) {
            this.ageRating = ageRating;
            return this;
        }

        public Builder live(boolean live) {
            this.live = live;
            return this;
        }

        public Builder subtitles(boolean subtitles) {
            this.subtitles = subtitles;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder progress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Passing false is the only way to clear the restricted state the builder starts with.
         */
        public Builder restricted(boolean restricted) {
            this.restricted = restricted;
            return this;
        }

        public Builder pass(String pass) {
            this.pass = pass;
            return this;
        }

        public Builder playUrl(String playUrl) {
            this.playUrl = playUrl;
            return this;
        }

        /**
         * Stored as given; zero or negative values are kept without complaint.
         */
        public Builder startTimeSeconds(long startTimeSeconds) {
            this.startTimeSeconds = startTimeSeconds;
            return this;
        }

        public Builder durationSeconds(long durationSeconds) {
            this.durationSeconds = durationSeconds;
            return this;
        }

        public Builder synopsis(String synopsis) {
            this.synopsis = synopsis;
            return this;
        }

        public Builder programmeUuid(String programmeUuid) {
            this.programmeUuid = programmeUuid;
            return this;
        }

        public Builder serviceKey(String serviceKey) {
            this.serviceKey = serviceKey;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder channelImageUrl(String channelImageUrl) {
            this.channelImageUrl = channelImageUrl;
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

        public Builder nowAndNextUrl(String nowAndNextUrl) {
            this.nowAndNextUrl = nowAndNextUrl;
            return this;
        }

        /**
         * Keeps the caller's list object, so later changes to that list reach every model built
         * from this builder.
         */
        public Builder contentRestrictions(ArrayList<String> contentRestrictions) {
            this.contentRestrictions = contentRestrictions;
            return this;
        }

        public Builder airingType(String airingType) {
            this.airingType = airingType;
            return this;
        }

        /**
         * Each call builds a new model from the current values, but models from one builder still
         * share the same contentRestrictions list and ColorPalette object.
         */
        public LinearViewModel build() {
            return new LinearViewModel(this);
        }
    }
}
