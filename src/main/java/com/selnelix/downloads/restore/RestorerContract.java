package com.selnelix.downloads.restore;

import io.reactivex.Completable;

/**
 * Restarts unfinished downloads and clears expired, orphaned and duplicate ones.
 */
public interface RestorerContract {
    Completable restartAll();

    Completable restoreDownloads();
}
