package com.selnelix.player.binge;

import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.overlay.model.BingeItem;

import java.util.concurrent.TimeUnit;

/**
 * Binge watching on the player screen: near the end of a video, a countdown offers the next item
 * and plays it when it runs out.
 */
public interface BingeContract {

    /**
     * The binge session of the playing video, driven by the player screen's presenter.
     */
    interface BingeController {

        /**
         * A new playback starts: the previous video's countdown and next item are dropped.
         */
        void start();

        /**
         * The video is open and its duration known: its next item is loaded.
         */
        void prepare(VideoMetaData videoMetaData, int duration, TimeUnit timeUnit);

        /**
         * Playback has this much left; the countdown starts once it reaches the countdown point.
         */
        void updateRemaining(int remaining, TimeUnit timeUnit);

        boolean isCountingDown();

        /**
         * Plays the next item now; autoplay is true when no viewer asked for it.
         */
        void trigger(boolean autoplay);

        /**
         * The countdown has run out: the next item plays.
         */
        void complete();

        /**
         * No countdown for the rest of this video.
         */
        void stop();

        /**
         * The running countdown ends; it starts again on the next remaining-time update.
         */
        void cancel();
    }

    /**
     * The player screen's side of binge.
     */
    interface BingeSource {

        /**
         * Shows, or updates, the countdown to the next item.
         */
        void showCountdown(BingeItem item, long remainingSeconds);

        void hideCountdown();

        /**
         * Opens the next video on the player, with the parental PIN the current one was opened
         * with (null when it needed none); autoplay is false when the viewer chose it.
         */
        void playNext(VideoMetaData videoMetaData, String parentalPin, boolean autoplay);

        /**
         * The parental PIN the playing video was opened with, or null.
         */
        String getParentalPin();
    }
}
