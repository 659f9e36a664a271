/*
 * Holds one DownloadHelper and hands it to each new DrmInitializer and DrmActivator, creating a
 * fresh instance on every call.
 */
package com.selnelix.downloads.drm2;

import com.selnelix.downloads.drm.DownloadHelper;

public class DrmFactory {

    private final DownloadHelper config;

    public DrmFactory(final DownloadHelper config) {
        this.config = config;
    }

    DrmInitializer createDrm() {
        return new DrmInitializer(config);
    }

    DrmActivator createDrmCallbacks() {
        return new DrmActivator(config);
    }

    DownloadHelper getConfig() {
        return config;
    }
}
