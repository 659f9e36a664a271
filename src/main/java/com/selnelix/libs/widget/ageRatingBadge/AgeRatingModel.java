/*
 * Rules for an age rating badge: whether a rating text shows, and its colour, where null keeps the
 * current background.
 */
package com.selnelix.libs.widget.ageRatingBadge;

public interface AgeRatingModel {
    boolean shouldShow(String ageRating);

    Integer getBadgeColor(String ageRating);
}
