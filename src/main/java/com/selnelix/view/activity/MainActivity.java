package com.selnelix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.NowTVApp;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.navigation.ToolbarController;
import com.selnelix.cast.NowTvMediaRouteManager;
import com.selnelix.cast.session.CastUiCallbacks;
import com.selnelix.cast.ui.NowTvMiniControlsFragment;

import eu.sky.atlas.prod.es.R;

/**
 * The main screen: the root view of the React app.
 */
public class MainActivity extends AppCompatActivity {

    private final ToolbarController toolbarController = new ToolbarController();
    /** The Cast button, intro overlay and mini controller visibility. */
    private CastUiCallbacks castUiCallbacks = CastUiCallbacks.NO_OP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ReactRootView rootView = new ReactRootView(this);
        rootView.startReactApplication(NowTVApp.get(this).getReactNativeHost().getReactInstanceManager(), "Video", null);
        ((ViewGroup) findViewById(R.id.react_root_container)).addView(rootView, 0);
        toolbarController.bindViews(this);
        castUiCallbacks = new NowTvMediaRouteManager();
        castUiCallbacks.onActivityAttached(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cast_mini_controller, new NowTvMiniControlsFragment()).commitNow();
        }
        passDeepLinkOn(getIntent());
    }

    /**
     * Back closes the open drawer first.
     */
    @Override
    public void onBackPressed() {
        if (!toolbarController.closeDrawerIfOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        return castUiCallbacks.onMenuCreated(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        castUiCallbacks.onPrepare();
    }

    @Override
    protected void onPause() {
        castUiCallbacks.onDetach();
        super.onPause();
    }

    /** Whether a dialog is showing over the screen (the Cast intro overlay waits for it to close). */
    public boolean isOverlayShown() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        passDeepLinkOn(intent);
    }

    /**
     * A DEEP_LINK intent's section, end point, asset type and campaign go to the React app, which
     * shows that section; the toolbar shows the section's title.
     */
    private void passDeepLinkOn(Intent intent) {
        String section = intent.getStringExtra("SECTION_NAVIGATION");
        if ("DEEP_LINK".equals(intent.getAction()) && section != null && !section.isEmpty()) {
            toolbarController.showMenuItem(new MenuItemModel(section, section, null, getResources().getColor(R.color.main_toolbar), true));
        }
        ReactContext reactContext = NowTVApp.get(this).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if ("DEEP_LINK".equals(intent.getAction()) && intent.getExtras() != null && reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("DEEP_LINK", Arguments.fromBundle(intent.getExtras()));
        }
    }
}
