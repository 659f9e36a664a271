package com.selnelix.player.playback;

import com.selnelix.player.model.BoundaryEvent;

/**
 * Programme boundaries of a live stream. A boundary reported while the stream plays is handed on
 * at once; one reported before the stream starts is kept (the latest only) and handed on when it
 * starts. Stopping the stream drops what is kept.
 */
public class LinearEventsStore implements LinearEventsContract.DownloadStore {

    private boolean started;
    private BoundaryEvent pendingEvent;
    private BoundaryContract.BoundaryEvents pendingTarget;

    @Override
    public void markStarted() {
        started = true;
        if (pendingEvent != null) {
            BoundaryEvent event = pendingEvent;
            BoundaryContract.BoundaryEvents target = pendingTarget;
            pendingEvent = null;
            pendingTarget = null;
            target.onProgrammeBoundary(event);
        }
    }

    @Override
    public void markStopped() {
        started = false;
        pendingEvent = null;
        pendingTarget = null;
    }

    @Override
    public void recordBoundary(BoundaryEvent event, BoundaryContract.BoundaryEvents boundaryEvents) {
        if (event == null || boundaryEvents == null) {
            return;
        }
        if (started) {
            boundaryEvents.onProgrammeBoundary(event);
        } else {
            pendingEvent = event;
            pendingTarget = boundaryEvents;
        }
    }
}
