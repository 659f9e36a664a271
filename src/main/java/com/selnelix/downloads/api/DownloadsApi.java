package com.selnelix.downloads.api;

import com.selnelix.downloads.lifecycle.AssetManagerSession;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asset manager session shared by the download queries: each query acquires it and releases it
 * when done; when no query holds it any more, true is emitted so the asset manager can shut down.
 */
public class DownloadsApi implements AssetManagerSession {
    private final PublishSubject<Boolean> shutdown = PublishSubject.create();
    private int users;

    @Override
    public synchronized void acquire() {
        users++;
    }

    @Override
    public void release() {
        boolean last;
        synchronized (this) {
            users = Math.max(0, users - 1);
            last = users == 0;
            // Emitted under the lock, so no acquire comes between the last release and the shutdown.
            if (last) {
                shutdown.onNext(true);
            }
        }
    }

    @Override
    public Observable<Boolean> observeShutdown() {
        return shutdown;
    }
}
