/*
 * Handles JS navigation requests by building a DeepLinkNavigator for each call and passing it the
 * screen name, params and the linear, VOD and watch-live flags.
 */
package com.selnelix.react.rnModule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.converter.LinearMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.navigation.ActivityNavigator;
import com.selnelix.react.DeepLinkNavigator;

import timber.log.Timber;

/**
 * Native navigation asked for by JS: each call opens the screen named, through DeepLinkNavigator.
 */
public class RNNavigationModule extends ReactContextBaseJavaModule {

    public RNNavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNavigationModule";
    }

    @ReactMethod
    public void navigate(String screenName, ReadableMap params, boolean isLinear, boolean isVod, boolean isWatchLive) {
        // A new navigator over the application context per call, so nothing is shared between
        // calls.
        DeepLinkNavigator navigator = new DeepLinkNavigator(new ActivityNavigator(getReactApplicationContext()), new LinearMapper());
        try {
            navigator.navigate(screenName, params, isLinear, isVod, isWatchLive);
        } catch (ConverterException e) {
            // A ConverterException is logged and swallowed; JS gets no reply either way.
            Timber.e(e, "Navigation to %s failed", screenName);
        } finally {
            // Runs whether navigation succeeded, failed with a ConverterException or threw
            // anything else.
            navigator.release();
        }
    }
}
