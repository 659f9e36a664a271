/*
 * Adapts the player's DRM controller to the downloads module's helper interface by turning its
 * synchronous results into listener calls. Initialisation is judged by asking isInitialised
 * straight after initialise. Activation is judged by whether the controller returns a refusal. The
 * listener is called on the caller's thread before each request method returns.
 */
package com.selnelix.player.legacy.drm;

import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.drm.DrmActivationListener;
import com.selnelix.downloads.drm.DrmInitializationListener;

/**
 * Download DRM on the player's DRM controller: initialises and activates the device for downloads.
 */
public class DrmDownloadHelperImpl implements DownloadHelper {
    private final DrmController drmController;

    public DrmDownloadHelperImpl(DrmController drmController) {
        this.drmController = drmController;
    }

    @Override
    public void requestInitialization(DrmInitializationListener listener) {
        drmController.initialise();
        if (drmController.isInitialised()) {
            listener.onDrmInitializationSuccess();
        } else {
            // The listener gets this fixed text rather than any cause from the DRM.
            listener.onDrmInitializationError("DRM could not be initialised");
        }
    }

    @Override
    public void requestActivation(String userId, String certToken, DrmActivationListener callback) {
        String refusal = drmController.activate(userId, certToken);
        // A null return means the device was activated. Any non-null value is passed on unchanged
        // as the error text.
        if (refusal == null) {
            callback.onDrmActivationSuccess();
        } else {
            callback.onDrmActivationError(refusal);
        }
    }

    @Override
    public boolean isDrmInitialized() {
        return drmController.isInitialised();
    }

    @Override
    public boolean isDrmActivated() {
        return drmController.isActivated();
    }

    @Override
    public void releaseDrm() {
        drmController.release();
    }
}
