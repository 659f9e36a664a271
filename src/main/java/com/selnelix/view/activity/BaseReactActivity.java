package com.selnelix.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.selnelix.NowTVApp;
import com.selnelix.react.ReactBridge;

/**
 * A screen that talks to the React app: it passes its lifecycle on to the React instance, so that
 * answers from JS reach it while it is resumed, and hands out the bridge to JS.
 */
public abstract class BaseReactActivity extends AppCompatActivity {

    private ReactBridge reactBridge;

    public ReactBridge getReactBridge() {
        if (reactBridge == null) {
            reactBridge = new ReactBridge(NowTVApp.get(this));
        }
        return reactBridge;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return NowTVApp.get(this).getReactNativeHost().getReactInstanceManager();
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
}
