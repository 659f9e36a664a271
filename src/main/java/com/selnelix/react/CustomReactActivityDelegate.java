package com.selnelix.react;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

/**
 * A React delegate for activities that lay React screens over native views: it starts a named React
 * app in a given root view with this delegate's launch options.
 */
public class CustomReactActivityDelegate extends ReactActivityDelegate {

    public CustomReactActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    public void loadApp(ReactRootView rootView, String appKey) {
        rootView.startReactApplication(getReactInstanceManager(), appKey, getLaunchOptions());
    }
}
