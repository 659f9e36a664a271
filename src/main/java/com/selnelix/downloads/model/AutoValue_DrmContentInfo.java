/*
 * Makes DrmContentInfo Parcelable by writing its five properties as a long, an enum name, an int,
 * a long and a long; CREATOR reads them back in that same order into a new instance.
 */
package com.selnelix.downloads.model;

import android.os.Parcel;

final class AutoValue_DrmContentInfo extends $AutoValue_DrmContentInfo {

    AutoValue_DrmContentInfo(
            Long recordId,
            DownloadState downloadState,
            int timeLeftToExpirationMinutes,
            long availableDurationMs,
            long totalDurationMs) {
        super(
                recordId,
                downloadState,
                timeLeftToExpirationMinutes,
                availableDurationMs,
                totalDurationMs);
    }

    public static final Creator<AutoValue_DrmContentInfo> CREATOR
            = new Creator<AutoValue_DrmContentInfo>() {
        @Override
        public AutoValue_DrmContentInfo createFromParcel(Parcel in) {
            // The state travels as its constant name, so valueOf throws IllegalArgumentException
            // if the name matches no DownloadState constant.
            return new AutoValue_DrmContentInfo(
                    in.readLong(),
                    DownloadState.valueOf(in.readString()),
                    in.readInt(),
                    in.readLong(),
                    in.readLong()
            );
        }

        @Override
        public AutoValue_DrmContentInfo[] newArray(int size) {
            return new AutoValue_DrmContentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getRecordId is unboxed for writeLong; the superclass constructor guarantees it is
        // non-null.
        dest.writeLong(getRecordId());
        dest.writeString(getDownloadState().name());
        dest.writeInt(getTimeLeftToExpirationMinutes());
        dest.writeLong(getAvailableDurationMs());
        dest.writeLong(getTotalDurationMs());
    }
}
