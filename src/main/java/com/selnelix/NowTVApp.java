package com.selnelix;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.selnelix.app_init.StartupSteps;
import com.selnelix.data.listener.JSRequestDispatchManager;
import com.selnelix.react.NowTvReactPackage;
import com.selnelix.react.Releasable;
import com.selnelix.react.ReleasableRegistry;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * The Application: builds the React host with the app's native modules and runs the startup steps.
 */
public class NowTVApp extends Application implements ReactApplication {

    private final AppState appState = new AppState();
    private final ReleasableRegistry releasableRegistry = new ReleasableRegistry();
    private boolean servicesReady;
    private JSRequestDispatchManager jsRequestDispatchManager;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.singletonList(new NowTvReactPackage());
        }
    };

    public static NowTVApp get(Context context) {
        return (NowTVApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        reactNativeHost.getReactInstanceManager().createReactContextInBackground();
        StartupSteps.create(this).subscribe(this::onServicesReady,
                throwable -> Timber.e(throwable, "Startup failed"));
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public NowTVApp getAppStateProvider() {
        return this;
    }

    public AppState getAppState() {
        return appState;
    }

    public JSRequestDispatchManager getJsRequestDispatchManager() {
        return jsRequestDispatchManager;
    }

    public void setJsRequestDispatchManager(JSRequestDispatchManager jsRequestDispatchManager) {
        this.jsRequestDispatchManager = jsRequestDispatchManager;
    }

    /**
     * Runs the releasable at once when the services are ready, else when they become ready.
     */
    public void registerReleasable(Releasable releasable) {
        releasableRegistry.register(releasable);
        if (servicesReady) {
            releasableRegistry.releaseAll();
        }
    }

    private void onServicesReady() {
        servicesReady = true;
        appState.setInitialised(true);
        releasableRegistry.releaseAll();
    }
}
