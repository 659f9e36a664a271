package com.selnelix.player.rating;

import android.text.TextUtils;

import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;

/**
 * Reads a content's parental rating for the age rating badge: a badge shows for any rating given,
 * and keeps its own colour.
 */
public class ParentalRatingsConverter implements AgeRatingModel {

    private static final String NO_RATING = "null";

    @Override
    public boolean shouldShow(String ageRating) {
        return !TextUtils.isEmpty(ageRating) && !NO_RATING.equals(ageRating.trim());
    }

    @Override
    public Integer getBadgeColor(String ageRating) {
        return null;
    }
}
