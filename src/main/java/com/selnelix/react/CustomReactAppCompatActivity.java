package com.selnelix.react;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.selnelix.NowTVApp;

import java.util.Collections;
import java.util.List;

/**
 * An AppCompat activity that hosts React screens in root views of its own layout: loadApp starts the
 * named React app in the screens that createReactViews gives under that name. It tells the React
 * host when it resumes, pauses and ends, so native modules see it as the current activity.
 */
public abstract class CustomReactAppCompatActivity extends AppCompatActivity {

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    protected CustomReactActivityDelegate createReactDelegate() {
        return new CustomReactActivityDelegate(this, getMainComponentName());
    }

    /**
     * The React app of the whole screen, or null when the screen is native.
     */
    protected String getMainComponentName() {
        return null;
    }

    /**
     * The React screens of this activity; called on each loadApp, so it can pick up root views made
     * just before.
     */
    protected List<ReactScreen> createReactViews() {
        return Collections.emptyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        getReactInstanceManager().onHostPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(this);
        super.onDestroy();
    }

    private ReactInstanceManager getReactInstanceManager() {
        return NowTVApp.get(this).getReactNativeHost().getReactInstanceManager();
    }

    protected void loadApp(String appKey) {
        CustomReactActivityDelegate delegate = createReactDelegate();
        for (ReactScreen screen : createReactViews()) {
            if (appKey.equals(screen.getScreenName()) && screen.getRootView() != null) {
                delegate.loadApp(screen.getRootView(), appKey);
            }
        }
    }
}
