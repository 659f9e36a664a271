/*
 * A placeholder DownloadContentInfo whose getters all return null and which writes nothing when
 * parcelled. Its CREATOR ignores the Parcel and builds a fresh empty instance.
 */
package com.selnelix.downloads;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.downloads.model.SpsContentInfo;

/**
 * default to return a null DownloadContentInfo
 */
class DefaultDownloadContentInfo extends DownloadContentInfo {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // nothing
    }

    @Override
    public Boolean getAutoRenew() {
        return null;
    }

    @Override
    public DownloadAssetMetadata getAssetMetadata() {
        return null;
    }

    @Override
    public SpsContentInfo getSpsContentInfo() {
        return null;
    }

    @Override
    public DrmContentInfo getDrmContentInfo() {
        return null;
    }

    @Override
    public Throwable getError() {
        return null;
    }

    /**
     * createFromParcel reads nothing because writeToParcel writes nothing. If this class gains
     * fields, both methods must change together, or a parcelled copy will lose them.
     */
    public static final Parcelable.Creator<DefaultDownloadContentInfo> CREATOR = new Parcelable.Creator<DefaultDownloadContentInfo>() {
        @Override
        public DefaultDownloadContentInfo createFromParcel(Parcel in) {
            return new DefaultDownloadContentInfo();
        }

        @Override
        public DefaultDownloadContentInfo[] newArray(int size) {
            return new DefaultDownloadContentInfo[size];
        }
    };
}
