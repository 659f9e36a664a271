/*
 * Writes the DRM token and user id into an Android Parcel, and rebuilds an instance from them
 * through CREATOR by reading them in the same order they were written.
 */
package com.selnelix.player.model;

import android.os.Parcel;
import android.os.Parcelable;


final class AutoValue_SpsParams extends $AutoValue_SpsParams {

    public static final Parcelable.Creator<AutoValue_SpsParams> CREATOR = new Parcelable.Creator<AutoValue_SpsParams>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_SpsParams createFromParcel(Parcel in) {
            ClassLoader loader = AutoValue_SpsParams.class.getClassLoader();
            // Reads are positional: the first string is the DRM token and the second is the user
            // id, matching writeToParcel; swapping either side would silently swap the two values.
            return new AutoValue_SpsParams(
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_SpsParams[] newArray(int size) {
            return new AutoValue_SpsParams[size];
        }
    };

    AutoValue_SpsParams(String drmToken,
            String userId) {
        super(drmToken, userId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getDrmToken());
        dest.writeValue(getUserId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
