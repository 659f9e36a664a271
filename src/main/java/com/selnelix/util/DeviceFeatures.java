package com.selnelix.util;

import android.content.res.Resources;

/**
 * What the device's screen asks of the details pages: tablets (smallest width 600dp and more)
 * cover the whole page with the loading view.
 */
public class DeviceFeatures implements PdpLoadingSpinnerSelector {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    public boolean isFullscreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    @Override
    public boolean isFullscreenLoadingSpinner() {
        return isFullscreen();
    }
}
