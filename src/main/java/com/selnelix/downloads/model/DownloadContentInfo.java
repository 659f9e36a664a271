package com.selnelix.downloads.model;

import android.os.Parcelable;

/**
 * Bundles the asset metadata, SPS details, DRM state, optional error and auto-renew flag for one
 * download.
 */
public abstract class DownloadContentInfo implements Parcelable {

    public abstract DownloadAssetMetadata getAssetMetadata();

    public abstract SpsContentInfo getSpsContentInfo();

    public abstract DrmContentInfo getDrmContentInfo();

    /**
     * May be null. The parcel form writes the Throwable only when one is present.
     */
    public abstract Throwable getError();

    public abstract Boolean getAutoRenew();

    public static Builder builder() {

        // No property is preset, unlike DownloadAssetMetadata.builder().
        return new $AutoValue_DownloadContentInfo.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setAssetMetadata(DownloadAssetMetadata assetMetadata);

        public abstract Builder setSpsContentInfo(SpsContentInfo spsContentInfo);

        public abstract Builder setDrmContentInfo(DrmContentInfo drmContentInfo);

        public abstract Builder setAutoRenew(Boolean autoRenew);

        public abstract Builder setError(Throwable error);

        public abstract DownloadContentInfo build();
    }
}
