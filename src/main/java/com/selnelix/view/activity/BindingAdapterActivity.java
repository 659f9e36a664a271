package com.selnelix.view.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.selnelix.react.CustomReactAppCompatActivity;

import timber.log.Timber;

/**
 * Base of the app's full-screen native activities.
 */
public abstract class BindingAdapterActivity extends CustomReactAppCompatActivity {

    /**
     * Records a page event of this screen, such as "Viewing".
     */
    protected void trackPageEvent(String event) {
        Timber.i("Page event %s: %s", getClass().getSimpleName(), event);
    }

    /**
     * Hides the system bars for a full-screen layout unless the layout is a legacy one.
     */
    protected void updateSystemUiVisibility() {
        if (usesLegacyLayout()) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Legacy layouts keep the system bars.
     */
    protected boolean usesLegacyLayout() {
        return true;
    }
}
