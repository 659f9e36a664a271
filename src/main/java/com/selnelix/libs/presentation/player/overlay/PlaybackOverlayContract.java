package com.selnelix.libs.presentation.player.overlay;

import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;

/**
 * The overlay shown when a video ends: its image, message and age rating.
 */
public interface PlaybackOverlayContract {

    /**
     * The screen part that holds the overlay: whether it shows, and clearing it back to no overlay.
     */
    interface Host {

        void reset();

        boolean isVisible();
    }

    interface OverlayView {

        void setImageUrl(String imageUrl);

        void showMessage(String message);

        void hideMessage();

        void setAgeRating(AgeRatingModel ageRatingModel, String ageRating);
    }
}
