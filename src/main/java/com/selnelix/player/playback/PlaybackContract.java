package com.selnelix.player.playback;

import com.selnelix.libs.widget.PlaybackEndVideoOverlay;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.view.model.ErrorModel;

import java.util.Map;

/**
 * The playback screen's side of the player events.
 */
public interface PlaybackContract {

    /**
     * Hears the player's events; errors arrive already turned into what the screen shows.
     */
    interface PlaybackEventHandler {
        void onBufferProgress(int progress);

        void onPlaybackStarted();

        void onPlaybackClosed();

        void onPlaybackPosition(int position);

        void onPlaybackPaused();

        void onPlayState(PlayState playState);

        void onPlaybackError(ErrorModel errorModel);

        void onPlaybackMessage(String message);

        void onPlaybackRate(int rateCode);

        void onPlaybackMetadata(Map<String, ?> metaData);

        void onBoundaryEvent(BoundaryEvent event);

        void onPlaybackFullscreen(boolean isFullscreen);
    }

    /**
     * The player screen's presenter, as the end-of-playback overlay sees it.
     */
    interface Presenter {
        /**
         * Hears the play button of the end-of-playback overlay.
         */
        PlaybackEndVideoOverlay.PlayButtonListener getOverlayListener();
    }
}
