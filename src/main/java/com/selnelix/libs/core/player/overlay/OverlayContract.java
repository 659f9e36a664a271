package com.selnelix.libs.core.player.overlay;

import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;

/**
 * The end-of-playback overlay's parts: what it shows of an item, and the buses its events and
 * errors go out on.
 */
public interface OverlayContract {

    /**
     * What the overlay shows of an item.
     */
    interface Model<T> {

        String getImageUrl(T item);

        String getMessage(T item);

        AgeRatingModel getAgeRating(T item);

        String getAgeRatingText(T item);
    }

    enum OverlayEvent {
        SHOWN,
        DISMISSED,
        ITEM_SELECTED
    }

    interface EventBus {

        void post(OverlayEvent event);
    }

    interface ErrorBus {

        void post(DataRepository.RequestError error);
    }
}
