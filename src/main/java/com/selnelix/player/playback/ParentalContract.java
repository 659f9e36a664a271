package com.selnelix.player.playback;

/**
 * The parental PIN check of the player screen.
 */
public interface ParentalContract {

    interface View {
    }

    interface Presenter {
    }
}
