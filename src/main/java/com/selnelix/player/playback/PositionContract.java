package com.selnelix.player.playback;

import android.content.Context;

import com.selnelix.player.model.VideoMetaData;

/**
 * The playback position of the video on the player screen, kept up to date for JS while it plays.
 */
public interface PositionContract {

    /**
     * The screen whose video's position is tracked.
     */
    interface View {
        Context getContext();

        VideoMetaData getCurrentVideo();
    }

    interface PositionTracker {
        void start();

        void stop();
    }
}
