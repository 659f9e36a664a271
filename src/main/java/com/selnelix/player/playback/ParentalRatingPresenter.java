package com.selnelix.player.playback;

import com.selnelix.player.engine.Player;
import com.selnelix.player.rating.ParentalRatingsConverter;

/**
 * The parental rating shown over the player's video, read through the ratings converter for the
 * proposition.
 */
public class ParentalRatingPresenter {

    private final Player player;
    private final ParentalRatingsConverter parentalRatingsConverter;
    private final String proposition;

    public ParentalRatingPresenter(Player player, ParentalRatingsConverter parentalRatingsConverter, String proposition) {
        this.player = player;
        this.parentalRatingsConverter = parentalRatingsConverter;
        this.proposition = proposition;
    }
}
