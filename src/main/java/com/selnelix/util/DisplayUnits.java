package com.selnelix.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Helper class for extracting commonly used screen dimensions.
 */
public class DisplayUnits {

    /**
     * Converts a pixel value on the current device into device-independent pixels.
     *
     * @param context the current context
     * @param px      the pixel value to convert
     * @return the converted device-independent pixels.
     */
    private static float pxToDp(Context context, float px) {
        // Divides by the context's density, so 1080 px at density 2.625 gives about 411.4 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts the screen width from pixels to device-independent pixels.
     *
     * @param context the current context
     * @return the density-independent screen width of the current device.
     */
    public static float screenWidthDp(Context context) {
        // The pixel size comes from system resources, meaning the physical display rather than the
        // context's window or configuration; only the density comes from the context.
        return pxToDp(context, Resources.getSystem()
                .getDisplayMetrics().widthPixels);
    }

    /**
     * Converts the screen height from pixels to device-independent pixels.
     *
     * @param context the current context.
     * @return the density-independent screen height of the current device.
     */
    public static float screenHeightDp(Context context) {
        return pxToDp(context, Resources.getSystem()
                .getDisplayMetrics().heightPixels);
    }

}
