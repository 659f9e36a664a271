package com.selnelix.libs.player.nba.playbackend;

import com.selnelix.libs.widget.PlaybackEndButtonOverlay;

/**
 * The "watch something else" button shown when playback ends.
 */
public interface PlaybackEndContract {

    interface PlaybackEndView {
        void setPlaybackEndButtonListener(PlaybackEndButtonOverlay.Listener listener);

        void showPlaybackEndButton();

        void hidePlaybackEndButton();
    }
}
