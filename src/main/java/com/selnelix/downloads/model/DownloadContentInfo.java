/*
 * Bundles asset metadata, SPS content info, DRM info, an error and an auto-renew flag for one
 * download. It is Parcelable and is made through the Builder returned by builder().
 */
package com.selnelix.downloads.model;

import android.os.Parcelable;

public abstract class DownloadContentInfo implements Parcelable {

    public abstract DownloadAssetMetadata getAssetMetadata();

    public abstract SpsContentInfo getSpsContentInfo();

    public abstract DrmContentInfo getDrmContentInfo();

    /**
     * The Parcelable form writes a null error as a flag only, so a missing error comes back as
     * null after a round trip.
     */
    public abstract Throwable getError();

    public abstract Boolean getAutoRenew();

    public static Builder builder() {

        return new $AutoValue_DownloadContentInfo.Builder();
    }

    /**
     * Setters return the builder for chaining, and build() produces the finished
     * DownloadContentInfo.
     */
    public abstract static class Builder {

        public abstract Builder assetMetadata(DownloadAssetMetadata assetMetadata);

        public abstract Builder spsContentInfo(SpsContentInfo spsContentInfo);

        public abstract Builder drmContentInfo(DrmContentInfo drmContentInfo);

        public abstract Builder renewal(Boolean renewal);

        public abstract Builder error(Throwable error);

        public abstract DownloadContentInfo build();
    }
}
