package com.selnelix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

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

    /** Whether Play services is missing or unusable in a way the user can fix (install, update, enable). */
    public static boolean isRecoverable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        return result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result);
    }

    /** The installed Play services version, or -1 when it is not installed. */
    public static int getInstalledVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Whether Play services is installed but switched off. */
    public static boolean isInstalledButDisabled(Context context) {
        return getInstalledVersion(context) != -1 && !isAvailable(context);
    }

    /** Asks the user to install, update or enable Play services: a dialog over an activity, else a notification. */
    public static void showPlayServicesPrompt(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS || !availability.isUserResolvableError(result)) {
            handleUnavailable(context);
        } else if (context instanceof Activity) {
            availability.getErrorDialog((Activity) context, result, 0).show();
        } else {
            availability.showErrorNotification(context, result);
        }
    }
}
