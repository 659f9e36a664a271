/*
 * Adds Parcelable support to DownloadContentInfo. writeToParcel flattens the three nested
 * Parcelables, an optional error and the auto-renew flag, and CREATOR rebuilds an instance by
 * reading them back in the same order.
 */
package com.selnelix.downloads.model;

import android.os.Parcel;

final class AutoValue_DownloadContentInfo extends $AutoValue_DownloadContentInfo {

    AutoValue_DownloadContentInfo(
            DownloadAssetMetadata assetMetadata,
            SpsContentInfo spsContentInfo,
            DrmContentInfo drmContentInfo,
            Throwable error, Boolean autoRenew) {
        super(assetMetadata, spsContentInfo, drmContentInfo, error, autoRenew);
    }

    public static final Creator<AutoValue_DownloadContentInfo> CREATOR
            = new Creator<AutoValue_DownloadContentInfo>() {
        @Override
        public AutoValue_DownloadContentInfo createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the reads happen in the order writeToParcel
            // wrote them. An error flag of 0 means a serialized Throwable follows and any other
            // value means no error; the renew flag is true only when it reads 1.
            return new AutoValue_DownloadContentInfo(
                    in.readParcelable(DownloadContentInfo.class.getClassLoader()),
                    in.readParcelable(DownloadContentInfo.class.getClassLoader()),
                    in.readParcelable(DownloadContentInfo.class.getClassLoader()),
                    in.readInt() == 0 ? (Throwable) in.readSerializable() : null,
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_DownloadContentInfo[] newArray(int size) {
            return new AutoValue_DownloadContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAssetMetadata(), flags);
        dest.writeParcelable(getSpsContentInfo(), flags);
        dest.writeParcelable(getDrmContentInfo(), flags);
        // Writing the flag before the error tells the reader whether to call readSerializable; a
        // null error writes only the flag.
        if (getError() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getError());
        }
        dest.writeInt((getAutoRenew() ? 1 : 0));
    }
}
