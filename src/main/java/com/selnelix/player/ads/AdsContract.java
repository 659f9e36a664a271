package com.selnelix.player.ads;

import java.util.List;

/**
 * The player screen's side of the adverts.
 */
public interface AdsContract {

    /**
     * Shows the ad breaks of the video and the countdown of the break that plays.
     */
    interface AdsController {
        /**
         * Each marker is a break's start as a fraction (0..1) of the video.
         */
        void setAdBreakMarkers(List<Float> markers);

        void onAdBreakStarted();

        void onAdBreakEnded();

        /**
         * remaining is the fraction of the break still to run, label the seconds left.
         */
        void updateCountdown(float remaining, String label);
    }
}
