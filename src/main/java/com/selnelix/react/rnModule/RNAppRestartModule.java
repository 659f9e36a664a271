package com.selnelix.react.rnModule;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selnelix.util.AppRestarter;

/**
 * Lets JS restart the app, or clear what it holds and restart it.
 */
public class RNAppRestartModule extends ReactContextBaseJavaModule {

    public RNAppRestartModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAppRestartModule";
    }

    @ReactMethod
    public void restartApp() {
        AppRestarter.restartApp(getReactApplicationContext());
    }

    /**
     * Needs the screen JS runs in; without one the promise is rejected and nothing is cleared.
     */
    @ReactMethod
    public void clearAllAndRestart(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("No current activity"));
        } else {
            AppRestarter.clearAllAndRestart(activity, promise);
        }
    }
}
