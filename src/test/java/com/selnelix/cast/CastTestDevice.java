package com.selnelix.cast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.selnelix.features.FeatureFlag;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up of the Robolectric device for Cast: Play services installed, the process-wide Cast
 * and media router singletons cleared between tests, and the receiver's route picked as a user would in the route
 * chooser.
 */
public final class CastTestDevice {

    private CastTestDevice() {}

    public static void installPlayServices(Context context) {
        installPlayServices(context, true);
    }

    static void installPlayServices(Context context, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** A device with Play services and the app's Cast switch on, and no receiver connected. */
    public static void switchCastOn(Context context) throws Exception {
        reset();
        context.getSharedPreferences("nowtv_preferences", Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"chromecast\":true}").commit();
        installPlayServices(context);
    }

    /** No Cast session, context or switch left from an earlier test. */
    public static void reset() throws Exception {
        FeatureFlag.reset();
        clear("androidx.mediarouter.media.MediaRouter", "sGlobal", null);
        clear("com.google.android.gms.cast.framework.CastContext", "sharedInstance", null);
        clear("com.selnelix.cast.CastManager", "instance", null);
        clear("com.selnelix.cast.CastHelper", "playServicesErrorShown", false);
    }

    private static void clear(String className, String name, Object value) throws Exception {
        try {
            Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ClassNotFoundException e) {
            // not in the build
        }
    }

    /** Selects the receiver's route (the route chooser's choice) and lets the session connect. */
    public static CastSession connect(Context context) {
        CastContext castContext = CastContext.getSharedInstance(context);
        idle();
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(context).getRoutes()) {
            if (route.matchesSelector(castContext.getMergedSelector())) {
                route.select();
            }
        }
        idle();
        return castContext.getSessionManager().getCurrentCastSession();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
