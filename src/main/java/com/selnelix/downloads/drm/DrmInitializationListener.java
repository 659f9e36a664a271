package com.selnelix.downloads.drm;

/**
 * Callback for DRM initialization
 */
public interface DrmInitializationListener {
    void onSuccess();

    /**
     * Failure callback. Receives the message of the exception that stopped initialization.
     */
    void onError(String exceptionMsg);
}
