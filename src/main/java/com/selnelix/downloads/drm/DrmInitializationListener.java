/*
 * A callback pair that reports DRM initialization success, or failure with a message.
 */
package com.selnelix.downloads.drm;

/**
 * Callback for DRM initialization
 */
public interface DrmInitializationListener {
    void onDrmInitializationSuccess();

    void onDrmInitializationError(String exceptionMsg);
}
