// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Made once per app; builds the instance manager from the app's packages on first use. */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();
}
