package com.selnelix.player.legacy.drm;

import android.content.Context;

import com.nds.vgdrm.api.generic.VGDrmFactory;

/**
 * Creates the DRM controller on the device's DRM.
 */
public final class DrmControllerFactory {

    private DrmControllerFactory() {
    }

    public static DrmController create(Context context) {
        return new DrmController(VGDrmFactory.getInstance());
    }
}
