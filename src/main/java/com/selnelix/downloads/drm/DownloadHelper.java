package com.selnelix.downloads.drm;

/**
 * Download Helper interface
 */
public interface DownloadHelper {

    /**
     * Sets the listener notified about DRM initialization
     */
    void requestInitialization(DrmInitializationListener listener);

    /**
     * Activates the device for DRM downloads
     *
     * @param userId    user id
     * @param certToken activation token
     * @param callback  notified about the activation result
     */
    void requestActivation(String userId, String certToken, DrmActivationListener callback);

    /**
     * Checks if Drm Download has been initialized
     *
     * @return drm factory is ready for use
     */
    boolean isDrmInitialized();

    /**
     * Checks if the device has been activated to use the drm download service
     *
     * @return current activation state
     */
    boolean isDrmActivated();


    /**
     * Releases the DRM resources
     */
    void releaseDrm();
}
