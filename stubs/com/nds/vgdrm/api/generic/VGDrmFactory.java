// Stand-in for the NDS VGDRM library (a DRM device); see README, Stand-ins.
package com.nds.vgdrm.api.generic;

import com.nds.vgdrm.api.download.VGDrmDownloader;

/**
 * Stand-in for the NDS VGDRM library (a DRM device): its local catalogue, its download queue and
 * the device's DRM state. The device initialises, but its activation and licence answers always
 * refuse: no device is activated here (tests that begin behind the check set the state themselves).
 */
public class VGDrmFactory {
    private static final VGDrmFactory INSTANCE = new VGDrmFactory();

    private final VGDrmLocalCatalog catalog = new VGDrmLocalCatalog();
    private final VGDrmDownloader downloader = new VGDrmDownloader();
    private volatile boolean initialised;
    private volatile boolean activated;

    public static VGDrmFactory getInstance() {
        return INSTANCE;
    }

    public VGDrmLocalCatalog getVGDrmLocalCatalog() {
        return catalog;
    }

    public VGDrmDownloader getVGDrmDownloader() {
        return downloader;
    }

    public void initialise() {
        initialised = true;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public boolean isActivated() {
        return activated;
    }

    /** Asks the DRM server to activate this device for the user: refused. */
    public String requestActivation(String userId, String licenceToken) {
        return "Device activation refused";
    }

    public void release() {
        initialised = false;
    }
}
