/*
 * Carries a media item's display and stream metadata, with a builder that gathers the values and a
 * constructor that stores them in final fields. Only images is rejected when null, both by
 * setImages and by the constructor. startOfCredits and releaseYear are primitives in the
 * container, so build() requires that they were set before it creates an
 * AutoValue_MediaMetadataContainer. equals and hashCode cover the same twelve properties in one
 * shared order.
 */
package com.selnelix.data.model;

import com.google.android.gms.common.images.WebImage;

import java.util.Map;

/**
 * Abstract, with equality defined against MediaMetadataContainer, so any implementation with
 * matching getter values compares equal.
 */
abstract class $AutoValue_MediaMetadataContainer extends MediaMetadataContainer {

    private final String title;
    private final String subtitle;
    private final String classification;
    private final String streamType;
    private final String streamId;
    /**
     * A long, so equals compares it exactly and hashCode folds its two 32-bit halves together.
     */
    private final long startOfCredits;
    private final String channelName;
    /**
     * Map of WebImage values, stored by reference. Changes made later to the passed map are seen
     * through getImages, equals and hashCode.
     */
    private final Map<String, WebImage> images;
    /**
     * An int with no range check; 0 is a valid stored value once the builder has had it set.
     */
    private final int releaseYear;
    private final String duration;
    private final String startTime;
    private final String certificate;

    /**
     * Only images is null-checked; every other reference may be null, and the primitives cannot
     * be.
     */
    $AutoValue_MediaMetadataContainer(
            String title,
            String subtitle,
            String classification,
            String streamType,
            String streamId,
            long startOfCredits,
            String channelName,
            Map<String, WebImage> images,
            int releaseYear,
            String duration,
            String startTime,
            String certificate) {
        this.title = title;
        this.subtitle = subtitle;
        this.classification = classification;
        this.streamType = streamType;
        this.streamId = streamId;
        this.startOfCredits = startOfCredits;
        this.channelName = channelName;
        if (images == null) {
            throw new NullPointerException("Null images");
        }
        this.images = images;
        this.releaseYear = releaseYear;
        this.duration = duration;
        this.startTime = startTime;
        this.certificate = certificate;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getClassification() {
        return classification;
    }

    @Override
    public String getStreamType() {
        return streamType;
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    @Override
    public long getStartOfCredits() {
        return startOfCredits;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    @Override
    public Map<String, WebImage> getImages() {
        return images;
    }

    @Override
    public int getReleaseYear() {
        return releaseYear;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getCertificate() {
        return certificate;
    }

    /**
     * Prints all twelve properties as name=value in declaration order; null references print as
     * the word null.
     */
    @Override
    public String toString() {
        return "MediaMetadataContainer{"
                + "title=" + title + ", "
                + "subtitle=" + subtitle + ", "
                + "classification=" + classification + ", "
                + "streamType=" + streamType + ", "
                + "streamId=" + streamId + ", "
                + "startOfCredits=" + startOfCredits + ", "
                + "channelName=" + channelName + ", "
                + "images=" + images + ", "
                + "releaseYear=" + releaseYear + ", "
                + "duration=" + duration + ", "
                + "startTime=" + startTime + ", "
                + "certificate=" + certificate
                + "}";
    }

    /**
     * Reads the other side through its getters. images is compared with a direct equals call
     * because it cannot be null, while the other references use the null-aware form. The identity
     * check short-circuits, and instanceof rejects null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MediaMetadataContainer) {
            MediaMetadataContainer that = (MediaMetadataContainer) o;
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.subtitle == null) ? (that.getSubtitle() == null) : this.subtitle.equals(that.getSubtitle()))
                    && ((this.classification == null) ? (that.getClassification() == null) : this.classification.equals(that.getClassification()))
                    && ((this.streamType == null) ? (that.getStreamType() == null) : this.streamType.equals(that.getStreamType()))
                    && ((this.streamId == null) ? (that.getStreamId() == null) : this.streamId.equals(that.getStreamId()))
                    && (this.startOfCredits == that.getStartOfCredits())
                    && ((this.channelName == null) ? (that.getChannelName() == null) : this.channelName.equals(that.getChannelName()))
                    && (this.images.equals(that.getImages()))
                    && (this.releaseYear == that.getReleaseYear())
                    && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
                    && ((this.startTime == null) ? (that.getStartTime() == null) : this.startTime.equals(that.getStartTime()))
                    && ((this.certificate == null) ? (that.getCertificate() == null) : this.certificate.equals(that.getCertificate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as KidsItem: multiply by 1000003, then XOR in each property's hash in equals
        // order. For example, with title null the first step leaves 1000003 ^ 0 = 1000003 before
        // the subtitle step multiplies again.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (title == null) ? 0 : this.title.hashCode();
        h$ *= 1000003;
        h$ ^= (subtitle == null) ? 0 : this.subtitle.hashCode();
        h$ *= 1000003;
        h$ ^= (classification == null) ? 0 : this.classification.hashCode();
        h$ *= 1000003;
        h$ ^= (streamType == null) ? 0 : this.streamType.hashCode();
        h$ *= 1000003;
        h$ ^= (streamId == null) ? 0 : this.streamId.hashCode();
        h$ *= 1000003;
        // Folds the long into an int by XORing its high 32 bits onto the low ones; startOfCredits
        // 5 gives 5 ^ 0 = 5.
        h$ ^= (int) (this.startOfCredits ^ (this.startOfCredits >>> 32));
        h$ *= 1000003;
        h$ ^= (channelName == null) ? 0 : this.channelName.hashCode();
        h$ *= 1000003;
        h$ ^= this.images.hashCode();
        h$ *= 1000003;
        // releaseYear is XORed in as its own int value.
        h$ ^= this.releaseYear;
        h$ *= 1000003;
        h$ ^= (duration == null) ? 0 : this.duration.hashCode();
        h$ *= 1000003;
        h$ ^= (startTime == null) ? 0 : this.startTime.hashCode();
        h$ *= 1000003;
        h$ ^= (certificate == null) ? 0 : this.certificate.hashCode();
        return h$;
    }

    /**
     * Boxed Long and Integer fields let build() tell an unset value from 0. The builder is not
     * cleared by build(), so it can produce several containers.
     */
    static final class AutoValueMediaMetadataContainerBuilder extends MediaMetadataContainer.MediaMetadataContainerBuilder {
        private String title;
        private String subtitle;
        private String classification;
        private String streamType;
        private String streamId;
        private Long startOfCredits;
        private String channelName;
        private Map<String, WebImage> images;
        private Integer releaseYear;
        private String duration;
        private String startTime;
        private String certificate;

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setClassification(String classification) {
            this.classification = classification;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setStreamType(String streamType) {
            this.streamType = streamType;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        /**
         * Autoboxed into the Long field; a value of 0 still counts as set.
         */
        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setStartOfCredits(long startOfCredits) {
            this.startOfCredits = startOfCredits;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setImages(Map<String, WebImage> images) {
            // Rejecting null here means the only way images can be missing in build() is that
            // setImages was never called.
            if (images == null) {
                throw new NullPointerException("Null images");
            }
            this.images = images;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setReleaseYear(int releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        @Override
        public MediaMetadataContainer.MediaMetadataContainerBuilder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        /**
         * Checks only the three properties that cannot be null in the container. If none of them
         * was set, the exception reads "Missing required properties: startOfCredits images
         * releaseYear".
         */
        @Override
        public MediaMetadataContainer build() {
            String missing = "";
            if (startOfCredits == null) {
                missing += " startOfCredits";
            }
            if (images == null) {
                missing += " images";
            }
            if (releaseYear == null) {
                missing += " releaseYear";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing startOfCredits and releaseYear happens only after the checks above, so it
            // never meets a null.
            return new AutoValue_MediaMetadataContainer(
                    title,
                    subtitle,
                    classification,
                    streamType,
                    streamId,
                    startOfCredits,
                    channelName,
                    images,
                    releaseYear,
                    duration,
                    startTime,
                    certificate);
        }
    }

}
