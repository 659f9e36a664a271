/*
 * Describes one playable item as an immutable value read through abstract getters, whose concrete
 * class $AutoValue_MediaMetadataContainer is generated by AutoValue. Instances come only from
 * builder(), which returns the generated builder with the release year already given. The caller
 * then chains the remaining setters and calls build() last.
 */
package com.selnelix.data.model;

import com.google.android.gms.common.images.WebImage;
import java.util.Map;

/**
 * The value type behind $AutoValue_MediaMetadataContainer: its getters, and a builder that refuses unset required values.
 */
public abstract class MediaMetadataContainer {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getClassification();

    public abstract String getStreamType();

    public abstract String getStreamId();

    /**
     * A long here, while the other item types in this package hold start of credits as a double,
     * so moving a value across needs an explicit cast that drops any fraction.
     */
    public abstract long getStartOfCredits();

    public abstract String getChannelName();

    /**
     * Keyed by String, each value a Play services WebImage; the keys present are whatever the
     * caller put in the map.
     */
    public abstract Map<String, WebImage> getImages();

    /**
     * An int here, whereas the other item types in this package keep the year as a String.
     */
    public abstract int getReleaseYear();

    public abstract String getDuration();

    public abstract String getStartTime();

    public abstract String getCertificate();

    public static MediaMetadataContainerBuilder builder() {
        // The release year defaults to 0 (none), which the Cast mapper leaves unset.
        return new $AutoValue_MediaMetadataContainer.AutoValueMediaMetadataContainerBuilder().setReleaseYear(0);
    }

    public abstract static class MediaMetadataContainerBuilder {

        public abstract MediaMetadataContainerBuilder setTitle(String title);

        public abstract MediaMetadataContainerBuilder setSubtitle(String subtitle);

        public abstract MediaMetadataContainerBuilder setClassification(String classification);

        public abstract MediaMetadataContainerBuilder setStreamType(String streamType);

        public abstract MediaMetadataContainerBuilder setStreamId(String streamId);

        public abstract MediaMetadataContainerBuilder setStartOfCredits(long startOfCredits);

        public abstract MediaMetadataContainerBuilder setChannelName(String channelName);

        public abstract MediaMetadataContainerBuilder setImages(Map<String, WebImage> images);

        public abstract MediaMetadataContainerBuilder setReleaseYear(int releaseYear);

        public abstract MediaMetadataContainerBuilder setDuration(String duration);

        public abstract MediaMetadataContainerBuilder setStartTime(String startTime);

        public abstract MediaMetadataContainerBuilder setCertificate(String certificate);

        public abstract MediaMetadataContainer build();
    }
}
