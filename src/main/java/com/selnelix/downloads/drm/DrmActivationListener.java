package com.selnelix.downloads.drm;

/**
 * Callback for DRM activation
 * <p>
 * Passed to {@link DownloadHelper#activate(String, String, DrmActivationListener)}
 */
public interface DrmActivationListener {
    void onSuccess();

    /**
     * Failure callback. The string describes why activation failed.
     */
    void onError(String s);
}
