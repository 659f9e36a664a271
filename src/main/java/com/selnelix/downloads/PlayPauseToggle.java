package com.selnelix.downloads;

import com.selnelix.contract.PlaybackToggleContract;

public class PlayPauseToggle implements PlaybackToggleContract.DownloadStore {

    private PlaybackToggleContract.DeletionChecker listener;
    /**
     * Starts false, so the first hasCancelled() calls play().
     */
    private boolean paused = false;

    public PlayPauseToggle(PlaybackToggleContract.DeletionChecker listener) {
        this.listener = listener;
    }

    /**
     * Flips the toggle and notifies the listener of the new state.
     */
    @Override
    public void hasCancelled() {
        paused = !paused;
        if (paused) {
            listener.play();
        } else {
            listener.pause();
        }
    }

    /**
     * Resets the toggle and pauses.
     */
    @Override
    public void getCancelled() {
        paused = false;
        listener.pause();
    }

    /**
     * Pauses and stops when the toggle is set, otherwise resumes.
     */
    @Override
    public void edit() {
        if (paused) {
            listener.pause();
            listener.stop();
            // Cleared after stop, so the next hasCancelled() calls play() again.
            paused = false;
        } else {
            listener.resume();
        }
    }
}
