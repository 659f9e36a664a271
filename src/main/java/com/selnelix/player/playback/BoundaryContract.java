package com.selnelix.player.playback;

import com.selnelix.player.model.BoundaryEvent;

/**
 * Programme boundaries on a live channel: a new programme, with its own rating, begins.
 */
public interface BoundaryContract {

    interface BoundaryEvents {
        void onProgrammeBoundary(BoundaryEvent event);
    }
}
