/*
 * Makes SpsContentInfo Parcelable by writing its four strings in a fixed order and reading them
 * back in that order; changing the order on either side would mix up assetId, transactionId,
 * licenceToken and streamUrl.
 */
package com.selnelix.downloads.model;

import android.os.Parcel;

final class AutoValue_SpsContentInfo extends $AutoValue_SpsContentInfo {

    AutoValue_SpsContentInfo(
            String assetId,
            String transactionId,
            String licenceToken,
            String streamUrl) {
        super(assetId, transactionId, licenceToken, streamUrl);
    }

    public static final Creator<AutoValue_SpsContentInfo> CREATOR
            = new Creator<AutoValue_SpsContentInfo>() {
        @Override
        public AutoValue_SpsContentInfo createFromParcel(Parcel in) {
            // A null string read back would make the superclass constructor throw
            // NullPointerException; writeToParcel writes the values the instance holds, which the
            // constructor kept non-null.
            return new AutoValue_SpsContentInfo(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_SpsContentInfo[] newArray(int size) {
            return new AutoValue_SpsContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAssetId());
        dest.writeString(getTransactionId());
        dest.writeString(getLicenceToken());
        dest.writeString(getStreamUrl());
    }
}
