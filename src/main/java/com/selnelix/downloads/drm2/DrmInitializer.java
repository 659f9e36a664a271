package com.selnelix.downloads.drm2;

import io.a.u;
import io.a.v;
import io.a.x;

import b.a.a_2;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.drm.DrmInitializationListener;

/**
 * Same pattern as DrmActivator, but for initialization. Only one pending observer is kept, and a
 * later request replaces it.
 */
public class DrmInitializer implements DrmInitializationListener {
    private v<? super Boolean> observer;
    private DownloadHelper manager;

    DrmInitializer(DownloadHelper manager) {
        this.manager = manager;
    }

    u<Boolean> initialize() {
        return u.a((x<Boolean>) e -> startInitialization(e));
    }

    /**
     * If already initialized, the result is true without calling requestInitialization.
     */
    private void startInitialization(v e) throws Exception {
        a_2.b("initializeAndActivateIfNecessary >>");
        if (isInitialized()) {
            a_2.b("initializeAndActivateIfNecessary >> already initialized ");
            e.a(true);
        } else {
            a_2.b("initializeAndActivateIfNecessary >> not initialized ...now initializing");
            // Set before the request, so a callback fired during requestInitialization still finds
            // the observer.
            setObserver(e);
            manager.requestInitialization(this);
        }
    }

    /**
     * Ignored when no request has stored an observer yet.
     */
    @Override
    public void onDrmInitializationSuccess() {
        if (hasObserver(observer)) {
            a_2.b("initializeAndActivateIfNecessary >> onDrmInitializationSuccess");
            observer.a(true);
        }
    }

    @Override
    public void onDrmInitializationError(String message) {
        if (hasObserver(observer)) {
            a_2.b("initializeAndActivateIfNecessary >> onDrmInitializationError");
            observer.b(CodedDownloadException.forCodeWithMessage(DownloadErrorCode.ERROR_INITIALIZATION, message));
        }
    }

    private void setObserver(v<? super Boolean> e) {
        observer = e;
    }

    private boolean isInitialized() {
        return manager.isDrmInitialized();
    }

    private boolean hasObserver(v<? super Boolean> e) {
        return e != null;
    }
}
