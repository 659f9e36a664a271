/*
 * Turns the callback-style activation request on DownloadHelper into an RxJava Single. Each
 * subscription succeeds at once when the helper reports DRM activated. Otherwise it stores its
 * emitter and asks the helper to activate, and the later listener callback completes or fails that
 * emitter. Only one emitter is kept, so an overlapping subscription replaces the one the callbacks
 * reach.
 */
package com.selnelix.downloads.drm2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import timber.log.Timber;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.drm.DrmActivationListener;
import com.selnelix.downloads.model.ActivationParams;

public class DrmActivator implements DrmActivationListener {

    private SingleEmitter<? super Boolean> observer;
    private DownloadHelper manager;

    DrmActivator(DownloadHelper manager) {
        this.manager = manager;
    }

    @Override
    public void onDrmActivationError(String message) {
        if (hasObserver(observer)) {
            Timber.d("initializeAndActivateIfNecessary >> activation onDrmActivationError");
            // tryOnError, unlike onError, skips the global RxJava error handler when the emitter
            // has already finished; the message is wrapped with ERROR_ACTIVATION.
            observer.tryOnError(CodedDownloadException.forCodeWithMessage(DownloadErrorCode.ERROR_ACTIVATION, message));
        }
    }

    @Override
    public void onDrmActivationSuccess() {
        if (hasObserver(observer)) {
            Timber.d("initializeAndActivateIfNecessary >> activation successful");
            // The stored emitter stays set after it finishes, and RxJava ignores a second
            // onSuccess on it.
            observer.onSuccess(true);
        }
    }

    Single<Boolean> createActivation(final ActivationParams activationParams) {
        return Single.create((SingleOnSubscribe<Boolean>) e -> activateIfNeeded(activationParams, e));
    }

    private void activateIfNeeded(ActivationParams activationParams, SingleEmitter e) throws Exception {
        Timber.d("initializeAndActivateIfNecessary >>");
        if (isActivated()) {
            Timber.d("initializeAndActivateIfNecessary >> already Activated");
            e.onSuccess(true);
        } else {
            Timber.d("initializeAndActivateIfNecessary >> not activated...activating");
            // Stored before the request so a callback fired during requestActivation still finds
            // it.
            setObserver(e);
            // activationParams must not be null here, as its getters are called.
            activateDrm(activationParams.getUserId(), activationParams.getActivationToken());
        }
    }

    private void setObserver(SingleEmitter<? super Boolean> e) {
        observer = e;
    }

    private void activateDrm(String drmUserId, String drmLicenceToken) {
        manager.requestActivation(drmUserId, drmLicenceToken, this);
    }

    private boolean isActivated() {
        return manager.isDrmActivated();
    }

    private boolean hasObserver(SingleEmitter<? super Boolean> e) {
        return e != null;
    }
}
