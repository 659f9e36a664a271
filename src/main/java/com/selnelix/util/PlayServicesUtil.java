package com.selnelix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * Checks for Google Play services on the device.
 */
public final class PlayServicesUtil {

    static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private PlayServicesUtil() {
    }

    /** Whether Play services is installed and enabled. */
    public static boolean isAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Records that Play services is missing or disabled, so what needs it does not run. */
    public static void handleUnavailable(Context context) {
        Timber.w("Google Play services is not available on this device");
    }
}
