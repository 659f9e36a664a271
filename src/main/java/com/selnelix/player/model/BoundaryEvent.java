/*
 * Abstract Parcelable value carrying a programme rating; create builds instances and accepts null.
 */
package com.selnelix.player.model;

import android.os.Parcelable;

public abstract class BoundaryEvent implements Parcelable {

    public static BoundaryEvent create(final String programmeRating) {
        return new AutoValue_BoundaryEvent(programmeRating);
    }

    public abstract String getProgrammeRating();

}
