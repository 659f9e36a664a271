package com.selnelix.downloads.drm;

/**
 * Callback for DRM activation
 * <p>
 * Passed to {@link DownloadHelper#requestActivation(String, String, DrmActivationListener)}
 */
public interface DrmActivationListener {
    void onDrmActivationSuccess();

    /**
     * Failure callback. The string describes why activation failed.
     */
    void onDrmActivationError(String s);
}
