package com.selnelix.player.legacy.drm;

import android.content.Context;

import com.nds.vgdrm.api.generic.VGDrmFactory;

import timber.log.Timber;

/**
 * The app's handle on the device's DRM: initialisation, device activation and release; told of
 * internal DRM failures during playback.
 */
public class DrmController {
    private final VGDrmFactory drm;

    public DrmController(VGDrmFactory drm) {
        this.drm = drm;
    }

    public DrmController(Context context) {
        this(VGDrmFactory.getInstance());
    }

    public void initialise() {
        drm.initialise();
    }

    public boolean isInitialised() {
        return drm.isInitialised();
    }

    public boolean isActivated() {
        return drm.isActivated();
    }

    /**
     * Asks the DRM server to activate the device for the user.
     *
     * @return null once activated, else why it was refused
     */
    public String activate(String userId, String licenceToken) {
        return drm.requestActivation(userId, licenceToken);
    }

    public void release() {
        drm.release();
    }

    public void onDrmInternalError() {
        Timber.w("DRM internal error during playback");
    }
}
