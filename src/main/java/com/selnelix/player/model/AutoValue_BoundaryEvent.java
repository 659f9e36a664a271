/*
 * Lets the rating-only value pass through an Android Parcel: writeToParcel writes the programme
 * rating, and CREATOR reads it back into a new instance.
 */
package com.selnelix.player.model;

import android.os.Parcel;
import android.os.Parcelable;


final class AutoValue_BoundaryEvent extends $AutoValue_BoundaryEvent {

    public static final Parcelable.Creator<AutoValue_BoundaryEvent> CREATOR = new Parcelable.Creator<AutoValue_BoundaryEvent>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_BoundaryEvent createFromParcel(Parcel in) {
            ClassLoader loader = AutoValue_BoundaryEvent.class.getClassLoader();
            return new AutoValue_BoundaryEvent(
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_BoundaryEvent[] newArray(int size) {
            return new AutoValue_BoundaryEvent[size];
        }
    };

    AutoValue_BoundaryEvent(String programmeRating) {
        super(programmeRating);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null rating still round-trips, and
        // readValue returns null on the other side.
        dest.writeValue(getProgrammeRating());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
