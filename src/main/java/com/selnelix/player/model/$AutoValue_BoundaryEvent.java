/*
 * Holds one programme rating, which may be null, as an immutable value, with toString, equals and
 * hashCode all based on it. BoundaryEvent.create builds instances through AutoValue_BoundaryEvent.
 */
package com.selnelix.player.model;

abstract class $AutoValue_BoundaryEvent extends BoundaryEvent {

    private final String programmeRating;

    $AutoValue_BoundaryEvent(final String programmeRating) {
        this.programmeRating = programmeRating;
    }

    @Override
    public String getProgrammeRating() {
        return programmeRating;
    }

    @Override
    public String toString() {
        return "BoundaryEvent{"
                + "programmeRating=" + programmeRating
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check reads the other side through getProgrammeRating, so any BoundaryEvent with an
        // equal rating matches. Two null ratings also match.
        if (o instanceof BoundaryEvent) {
            BoundaryEvent that = (BoundaryEvent) o;
            return ((this.programmeRating == null) ? (that.getProgrammeRating() == null) : this.programmeRating.equals(that.getProgrammeRating()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null rating this gives 1 * 1000003 = 1000003, so every null-rated event hashes to
        // that value.
        int h = 1;
        h *= 1000003;
        h ^= (programmeRating == null) ? 0 : programmeRating.hashCode();
        return h;
    }

}
