/*
 * Abstract Parcelable pair of a DRM token and a user id, either of which may be null, built
 * through create.
 */
package com.selnelix.player.model;

import android.os.Parcelable;

public abstract class SpsParams implements Parcelable {

    public static SpsParams create(final String drmToken, final String userId) {
        return new AutoValue_SpsParams(drmToken, userId);
    }

    public abstract String getDrmToken();

    public abstract String getUserId();

}
