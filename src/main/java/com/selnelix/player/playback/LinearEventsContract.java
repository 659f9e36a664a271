package com.selnelix.player.playback;

import com.selnelix.player.model.BoundaryEvent;

/**
 * Events of a linear (live channel) stream.
 */
public interface LinearEventsContract {

    /**
     * Keeps the programme boundaries the stream reports and hands them on once the live stream
     * plays.
     */
    interface DownloadStore {
        void markStarted();

        void markStopped();

        void recordBoundary(BoundaryEvent event, BoundaryContract.BoundaryEvents boundaryEvents);
    }
}
