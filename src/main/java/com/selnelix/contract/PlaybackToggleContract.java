package com.selnelix.contract;

/**
 * Play/pause toggle of a download: the toggle and the player it drives.
 */
public interface PlaybackToggleContract {

    interface DownloadStore {
        void hasCancelled();

        void getCancelled();

        void edit();
    }

    interface DeletionChecker {
        void play();

        void pause();

        void stop();

        void resume();
    }
}
