// Stand-in for the Google Cast SDK (not served by the registry). Reads the OptionsProvider named in the
// manifest's meta-data, publishes one receiver device to the AndroidX media router (the device on the
// network), starts a session when its route is selected and reports the cast state.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes one fixed receiver device to the AndroidX media router on construction, whereas the
 * Cast SDK discovers real devices on the network, so the same device is always offered and no scan
 * takes place.
 */
public class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static CastContext sharedInstance;

    private final Context context;
    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final MediaRouteSelector selector;
    private final List<CastStateListener> castStateListeners = new CopyOnWriteArrayList<>();
    private int castState = CastState.NO_DEVICES_AVAILABLE;

    private CastContext(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(this);
        String appId = castOptions.getReceiverApplicationId();
        String category = TextUtils.isEmpty(appId) ? CATEGORY_CAST : CATEGORY_CAST + "/" + appId;
        this.selector = new MediaRouteSelector.Builder().addControlCategory(category).build();
        MediaRouter.getInstance(context).addProvider(new ReceiverRouteProvider(context, category,
                new CastDevice("receiver-1", "Living Room TV")));
    }

    /** Must run on the main thread; the first call reads the options provider from the manifest. */
    public static CastContext getSharedInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            // Only getCastOptions is asked of the provider; getAdditionalSessionProviders is never
            // called here, whereas the SDK also registers the session providers it returns.
            sharedInstance = new CastContext(appContext, loadOptionsProvider(appContext).getCastOptions(appContext));
        }
        return sharedInstance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                className = info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (className == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be"
                    + " provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY);
        }
        try {
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    Context getContext() {
        return context;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("castStateListener can't be null");
        }
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void setCastState(int newState) {
        if (castState != newState) {
            castState = newState;
            for (CastStateListener listener : castStateListeners) {
                listener.onCastStateChanged(newState);
            }
        }
    }

    /** The receiver device as a media route: selecting it starts a session, unselecting ends it. */
    private final class ReceiverRouteProvider extends MediaRouteProvider {

        private final CastDevice device;

        ReceiverRouteProvider(Context context, String category, CastDevice device) {
            super(context);
            this.device = device;
            IntentFilter filter = new IntentFilter();
            filter.addCategory(category);
            MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(device.getDeviceId(), device.getFriendlyName())
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .build();
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
            // The device is found on the next main-loop turn.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The state moves to NOT_CONNECTED one main-loop turn after construction without
                // any discovery; in the SDK it follows the devices actually found on the network.
                if (castState == CastState.NO_DEVICES_AVAILABLE) {
                    setCastState(CastState.NOT_CONNECTED);
                }
            });
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override
                public void onSelect() {
                    sessionManager.startSession(device);
                }

                @Override
                public void onUnselect(int reason) {
                    sessionManager.endCurrentSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
                }
            };
        }
    }
}
