package com.selnelix.player.playback;

/**
 * The adverts of the player screen's playback.
 */
public interface AdsContract {

    interface View {
    }

    interface Presenter {

        /**
         * For playback without adverts.
         */
        Presenter NO_OP = new Presenter() {
        };
    }
}
