package com.selnelix.player.playback;

/**
 * The parental PIN prompt of linear channels on the player screen.
 */
public interface LinearPinContract {

    interface View {
    }

    interface Presenter {
    }
}
