/*
 * Refreshes the RNMyTvModule native module whenever a React context it observes is initialised.
 * observeReactInstance registers this object on the application's ReactInstanceManager only while
 * the host is not paused. onHostPaused and onHostResumed flip that flag, which starts false, so a
 * new observer registers on its first call.
 */
package com.selnelix.player;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.selnelix.NowTVApp;
import com.selnelix.react.rnModule.RNMyTvModule;
import com.selnelix.util.ContextUtils;

public class ReactInstanceObserver implements ReactInstanceManager.ReactInstanceEventListener, ReactHostLifecycle {

    private final Context context;
    private final String moduleName;
    private final String bundleId;
    private boolean paused;

    public ReactInstanceObserver(Context context, String moduleName, String bundleId) {
        this.context = context;
        this.moduleName = moduleName;
        this.bundleId = bundleId;
    }

    private void refreshMyTvModule(ReactContext context) {
        RNMyTvModule moduleInstance = context.getNativeModule(RNMyTvModule.class);
        // Uses the module returned by the context directly, so the refresh runs on each context
        // initialisation this observer receives.
        moduleInstance.refresh();
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        refreshMyTvModule(context);
    }

    @Override
    public void onHostResumed() {
        paused = false;
    }

    @Override
    public void observeReactInstance() {
        if (!paused) {
            // Registration goes through ContextUtils with the host's ReactInstanceManager; a
            // paused host skips it without retrying later.
            ContextUtils.addReactInstanceListener(this, NowTVApp.get(context).getReactNativeHost().getReactInstanceManager());
        }
    }

    @Override
    public void onHostPaused() {
        paused = true;
    }
}
