/*
 * Robolectric tests of app start-up. The first test builds the startup activity and checks three
 * things: it marks the app state initialised, starts the main activity and finishes itself. The
 * second checks that the app's React host hands its own config module to the bridge.
 */
package com.selnelix.startup;

import android.content.Intent;

import com.selnelix.NowTVApp;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void startRunsTheStartupStepsAndOpensTheMainScreen() {
        // setup() drives create, start and resume, so the startup steps have run before any
        // assertion reads their effects.
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();

        assertTrue(NowTVApp.get(activity).getAppStateProvider().getAppState().isInitialised());
        // The activity does not return the screen it opens; the intent is taken back from the
        // shadow application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAppsPackageHandsItsNativeModulesToTheBridge() {
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());

        // The module is looked up by the name it registers under and must be the app's own
        // RNConfigModule class.
        assertTrue(app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule("RNConfigModule") instanceof RNConfigModule);
    }
}
