package com.selnelix.player.playback;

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
}
