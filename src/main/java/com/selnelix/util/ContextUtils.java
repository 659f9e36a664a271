package com.selnelix.util;

import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

/**
 * Finds the app's React context from any context of the app.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The current React context of the app, or null when the app is not a React application or its
     * React context is not built yet.
     */
    public static ReactContext getReactContext(Context context) {
        if (context instanceof ReactContext) {
            return (ReactContext) context;
        }
        Context application = context.getApplicationContext();
        if (application instanceof ReactApplication) {
            return ((ReactApplication) application).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        }
        return null;
    }

    /**
     * Tells the listener of the React context at once when there is one, else when it is built.
     */
    public static void addReactInstanceListener(ReactInstanceManager.ReactInstanceEventListener listener,
                                                ReactInstanceManager reactInstanceManager) {
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            listener.onReactContextInitialized(reactContext);
        } else {
            reactInstanceManager.addReactInstanceEventListener(listener);
        }
    }
}
