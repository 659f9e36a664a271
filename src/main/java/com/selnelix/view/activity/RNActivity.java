/*
 * Mounts one React screen as a whole activity. The intent carries the screen name, which becomes
 * the React component to start, an optional classification and an optional props bundle. onCreate
 * merges the classification into the props before starting the app on the shared React instance
 * manager, and onDestroy unmounts it.
 */
package com.selnelix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.selnelix.NowTVApp;

/**
 * A screen of the React app opened on its own, by screen name, with its initial properties.
 */
public class RNActivity extends BaseReactActivity {

    static final String EXTRA_SCREEN_NAME = "SCREEN_NAME";
    static final String EXTRA_CLASSIFICATION = "CLASSIFICATION";
    static final String EXTRA_PROPS = "PROPS";

    private ReactRootView rootView;

    public static Intent createIntent(Context context, String screenName) {
        // Starts a screen with no classification and no props.
        return getRNIntent(context, screenName, null, null);
    }

    public static Intent getRNIntent(Context context, String screenName, String classification, Bundle props) {
        return new Intent(context, RNActivity.class)
                .putExtra(EXTRA_SCREEN_NAME, screenName)
                .putExtra(EXTRA_CLASSIFICATION, classification)
                .putExtra(EXTRA_PROPS, props);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new ReactRootView(this);
        Bundle props = getIntent().getBundleExtra(EXTRA_PROPS);
        // A missing props bundle is replaced by an empty one, so the classification can still be
        // added.
        if (props == null) {
            props = new Bundle();
        }
        // Always put under the CLASSIFICATION key, even when the intent carried none.
        props.putString(EXTRA_CLASSIFICATION, getIntent().getStringExtra(EXTRA_CLASSIFICATION));
        rootView.startReactApplication(NowTVApp.get(this).getReactNativeHost().getReactInstanceManager(),
                getCurrentScreenName(), props);
        setContentView(rootView);
    }

    @Override
    protected void onDestroy() {
        // Unmounted before super.onDestroy while the root view is still attached.
        rootView.unmountReactApplication();
        super.onDestroy();
    }

    public String getCurrentScreenName() {
        return getIntent().getStringExtra(EXTRA_SCREEN_NAME);
    }
}
