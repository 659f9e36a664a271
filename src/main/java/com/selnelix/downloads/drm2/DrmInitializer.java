/*
 * Wraps DRM initialization on DownloadHelper as an RxJava Single in the same way DrmActivator
 * wraps activation. It succeeds at once when already initialized. Otherwise it stores the emitter
 * and calls requestInitialization with itself as listener, and the success or error callback
 * finishes that emitter.
 */
package com.selnelix.downloads.drm2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import timber.log.Timber;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.drm.DrmInitializationListener;

public class DrmInitializer implements DrmInitializationListener {
    private SingleEmitter<? super Boolean> observer;
    private DownloadHelper manager;

    DrmInitializer(DownloadHelper manager) {
        this.manager = manager;
    }

    Single<Boolean> initialize() {
        return Single.create((SingleOnSubscribe<Boolean>) e -> startInitialization(e));
    }

    private void startInitialization(SingleEmitter e) throws Exception {
        Timber.d("initializeAndActivateIfNecessary >>");
        if (isInitialized()) {
            Timber.d("initializeAndActivateIfNecessary >> already initialized ");
            e.onSuccess(true);
        } else {
            Timber.d("initializeAndActivateIfNecessary >> not initialized ...now initializing");
            // Stored before the request so a callback arriving during requestInitialization has an
            // emitter to finish.
            setObserver(e);
            manager.requestInitialization(this);
        }
    }

    @Override
    public void onDrmInitializationSuccess() {
        // Callbacks that arrive before any emitter is stored are ignored.
        if (hasObserver(observer)) {
            Timber.d("initializeAndActivateIfNecessary >> onDrmInitializationSuccess");
            observer.onSuccess(true);
        }
    }

    @Override
    public void onDrmInitializationError(String message) {
        if (hasObserver(observer)) {
            Timber.d("initializeAndActivateIfNecessary >> onDrmInitializationError");
            // Failures become a CodedDownloadException with ERROR_INITIALIZATION and the helper's
            // message; tryOnError keeps it from the global error handler if the emitter has
            // already ended.
            observer.tryOnError(CodedDownloadException.forCodeWithMessage(DownloadErrorCode.ERROR_INITIALIZATION, message));
        }
    }

    private void setObserver(SingleEmitter<? super Boolean> e) {
        observer = e;
    }

    private boolean isInitialized() {
        return manager.isDrmInitialized();
    }

    private boolean hasObserver(SingleEmitter<? super Boolean> e) {
        return e != null;
    }
}
