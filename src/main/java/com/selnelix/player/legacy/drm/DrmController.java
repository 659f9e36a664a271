package com.selnelix.player.legacy.drm;

import android.content.Context;

import timber.log.Timber;

/**
 * The legacy player's DRM client: told of internal DRM failures during playback.
 */
public class DrmController {

    private final Context context;

    public DrmController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onDrmInternalError() {
        Timber.w("DRM internal error during playback in %s", context.getPackageName());
    }
}
