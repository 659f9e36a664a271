/*
 * Defines four required strings for streaming one asset: asset id, transaction id, licence token
 * and stream URL. builder() returns a builder whose setters throw on null and whose build() throws
 * IllegalStateException when any value is missing.
 */
package com.selnelix.downloads.model;

import android.os.Parcelable;

public abstract class SpsContentInfo implements Parcelable {

    public abstract String getAssetId();

    public abstract String getTransactionId();

    public abstract String getLicenceToken();

    public abstract String getStreamUrl();

    public static Builder builder() {

        return new $AutoValue_SpsContentInfo.Builder();
    }

    public abstract static class Builder {

        public abstract Builder assetId(String assetId);

        public abstract Builder transactionId(String transactionId);

        public abstract Builder licenceToken(String licenceToken);

        public abstract Builder streamUrl(String streamUrl);

        public abstract SpsContentInfo build();
    }
}
