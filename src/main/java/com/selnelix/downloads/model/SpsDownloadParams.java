/*
 * Pairs ActivationParams with a DownloadContentInfo. builder() returns a builder whose contentInfo
 * setter fills downloadContentInfo and whose build() fails unless both values are set.
 */
package com.selnelix.downloads.model;

public abstract class SpsDownloadParams {

    public abstract ActivationParams getActivationParams();

    public abstract DownloadContentInfo getDownloadContentInfo();

    public static Builder builder() {

        return new AutoValue_SpsDownloadParams.Builder();
    }

    public abstract static class Builder {

        public abstract Builder activationParams(ActivationParams activationParams);

        public abstract Builder contentInfo(DownloadContentInfo downloadContentInfo);

        public abstract SpsDownloadParams build();
    }
}
