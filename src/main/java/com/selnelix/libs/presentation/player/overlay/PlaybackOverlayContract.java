package com.selnelix.libs.presentation.player.overlay;

import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;

import java.util.concurrent.TimeUnit;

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

    /**
     * Drives the overlay over one playback: the items it offers come from the attached repository;
     * it shows when the remaining time reaches the end credits, or when playback completes.
     */
    interface Controller<T> {

        void attach(DataRepository<T> repository);

        void setBinge(boolean hasNext, int endCreditsOffsetMillis);

        void start();

        void updateTime(long remaining, TimeUnit timeUnit);

        void showOverlay();

        void resume();

        void complete();

        void dismiss();

        void reset();
    }
}
