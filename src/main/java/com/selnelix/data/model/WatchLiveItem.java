package com.selnelix.data.model;

/**
 * One programme of a live channel, on now or next: its title, image, times, progress and the
 * metadata the "next up" row shows.
 */
public class WatchLiveItem {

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

        public WatchLiveItem build() {
            return new WatchLiveItem(this);
        }
    }
}
