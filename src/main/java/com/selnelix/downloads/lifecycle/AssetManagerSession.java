package com.selnelix.downloads.lifecycle;

import io.reactivex.Observable;

/**
 * Counts the users of the DRM asset manager; observeShutdown emits true when the last one releases it.
 */
public interface AssetManagerSession {
    void acquire();

    void release();

    Observable<Boolean> observeShutdown();
}
