/*
 * Robolectric tests of app-wide services that JS feeds through native modules. The JsSide helpers
 * do the JS side's part: module(...) gets a native module so a test can make JS's calls into it,
 * map(...) turns JSON into the map argument, lastEvent(...) reads what native code last emitted to
 * JS, and app() is the application. Most tests hand data in as JS would, then read it back through
 * the native service that uses it. The services covered are labels, duration texts, stream
 * positions, the parental pin handshake, clearing with a restart, user settings and a React
 * fragment's loading state while rotating.
 */
package com.selnelix.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.common.loadingOnRotation.LoadingOnRotationFragment;
import com.selnelix.features.FeatureFlag;
import com.selnelix.pin.ParentalPinIntentProviderImpl;
import com.selnelix.provider.ReactHolder;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.react.rnModule.RNUpdateCacheStreamPositionModule;
import com.selnelix.startup.StartupActivity;
import com.selnelix.view.activity.RNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import eu.sky.atlas.prod.es.R;

import static com.selnelix.JsSide.app;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    @Test
    public void startupStepsSetTheRequestDispatcherAndDeferredCallsWaitForTheServices() {
        assertNotNull(app().getJsRequestDispatchManager());
        assertTrue(app().getAppStateProvider().getAppState().isInitialised());
        List<String> released = new ArrayList<>();
        // Registered before onSpsInitialised, the releasable is held back instead of run, so the
        // list stays empty.
        app().registerReleasable(() -> released.add("first"));
        assertTrue(released.isEmpty());

        // Once the services report initialised the held releasable runs, and one registered
        // afterwards runs straight away, giving the order first, later.
        app().onSpsInitialised();
        app().registerReleasable(() -> released.add("later"));
        assertEquals("[first, later]", released.toString());
    }

    @Test
    public void labelsFromJsAreGivenAndMissingOnesAreMarked() throws Exception {
        // Labels arrive as a key-to-text map, the form JS sends them in.
        module(RNConfigModule.class).setLabels(map("{\"label_play\":\"Play now\"}"));

        assertEquals("Play now", ReactServices.getLocaliser().getLabel("label_play"));
        // A key with no label comes back as the key prefixed with two asterisks, which marks it as
        // missing.
        assertEquals("**label_unknown", ReactServices.getLocaliser().getLabel("label_unknown"));
        // For a pair, the second element is the fallback; with no label for the key, the fallback
        // is returned with the same ** marker.
        assertEquals("**Fallback", ReactServices.getLocaliser().getLabelFromPair(new String[]{"label_other", "Fallback"}));
    }

    @Test
    public void durationAndExpiryTextsUseTheirLabels() throws Exception {
        // Only the hours-plural and the unwatched-days-plural labels are set; the hours label
        // carries a %d placeholder.
        module(RNConfigModule.class).setLabels(map("{\"downloadsExpiresInHoursPlural\":\"%d hours left\",\"downloads_unwatched_plural\":\"days\"}"));

        // 200 minutes is 3 hours 20 minutes and the text shows 3, so the hours are rounded down.
        assertEquals("3 hours left", DurationFormatter.formatDownloadExpiry(app().getResources(), 200));
        // Four days is 5760 minutes; that switches to the days label, giving the count, a space
        // and the label text.
        assertEquals("4 days", DurationFormatter.formatDownloadExpiry(app().getResources(), TimeUnit.DAYS.toMinutes(4)));
        // Zero minutes gives an empty string, not a label.
        assertEquals("", DurationFormatter.formatDownloadExpiry(app().getResources(), 0));
        // With no label for this text its ** marker appears, and 85 minutes is written as 1h 5m.
        assertEquals("**1h 5m left", DurationFormatter.formatTimeRemaining(app().getResources(), 20, 85, TimeUnit.MINUTES));
    }

    @Test
    public void streamPositionGoesToTheJsCacheInSeconds() {
        // The position is passed in milliseconds.
        ReactHolder.getBridge().updatePosition("stream-1", 90_500L);

        ReadableMap event = lastEvent("RNUpdateCacheStreamPosition");
        assertEquals("stream-1", event.getString("streamId"));
        // 90,500 ms reaches JS as 90 seconds, so the fraction is dropped, not rounded.
        assertEquals(90, event.getInt("position"));
        assertNotNull(module(RNUpdateCacheStreamPositionModule.class));
    }

    @Test
    public void pinLockCheckWaitsForJsAndThePinScreenOpensAsAReactScreen() {
        List<Boolean> locked = new ArrayList<>();
        // The result arrives later through the callback, not as a return value.
        new ParentalPinLockChecker(app()).checkParentalPinLock(locked::add);
        // The checker asks JS by emitting an isLocked request on the pin module's event.
        ReadableMap request = lastEvent(RNParentalPinModule.NAME);
        assertEquals("isLocked", request.getString("request"));
        assertTrue(locked.isEmpty());
        // JS answers with the requestId it was sent, which ties the answer to the waiting
        // callback.
        module(RNParentalPinModule.class).onCheckResult(request.getInt("requestId"), true);
        assertEquals("[true]", locked.toString());

        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pin intent opens the React activity, with the pin screen named in its extras.
        Intent pinScreen = new ParentalPinIntentProviderImpl().getParentalPinIntent(activity, "18", new Bundle());
        assertEquals(RNActivity.class.getName(), pinScreen.getComponent().getClassName());
        assertTrue(pinScreen.getExtras().toString().contains("ParentalPinScreen"));
    }

    @Test
    public void clearAllForgetsWhatJsGaveAndRestartsFromTheStartScreen() throws Exception {
        module(RNConfigModule.class).setLabels(map("{\"label_play\":\"Play now\"}"));
        // Feature toggles come as a JSON string, unlike labels, which come as a map.
        module(RNConfigModule.class).setFeatureToggles("{\"downloads\":true}");
        assertTrue(FeatureFlag.FEATURE_DOWNLOADS.isEnabled(app()));
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> resolved = new ArrayList<>();

        // Resolving the promise adds its value to resolved; the reject handler ignores its
        // argument.
        AppRestarter.clearAllAndRestart(activity, new PromiseImpl(resolved::add, args -> { }));

        assertEquals(1, resolved.size());
        // After the clear, the label set above is gone and reads as missing.
        assertEquals("**label_play", ReactServices.getLocaliser().getLabel("label_play"));
        assertFalse(ReactServices.getConfigLoader().isReady());
        // The restart begins again at the startup activity.
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void userPreferencesKeepWhatIsSet() {
        UserSettings settings = app().getAppPreferenceManager();
        settings.setPushAgreed(false);
        settings.setAppBackgrounded(true);

        assertFalse(settings.isPushAgreed());
        assertTrue(settings.isAppBackgrounded());
        // HD entitlement is never set in this test and reads false.
        assertFalse(settings.isUserEntitledToHDStreaming());
    }

    @Test
    public void theReactScreenHidesWhileRotatingAndShowsTheSpinnerAfterASecond() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScreenOnRotation fragment = new ScreenOnRotation();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ReactRootView root = fragment.requireView().findViewById(R.id.react_root_view);
        View spinner = fragment.requireView().findViewById(R.id.loading_spinner);
        assertEquals("MyTvScreen", root.getJSModuleName());

        // Flipping whatever orientation is current makes the change a real rotation from either
        // starting orientation.
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = rotated.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        fragment.onConfigurationChanged(rotated);
        // While rotating, the React view is faded to zero alpha but the spinner stays hidden at
        // first.
        assertEquals(0f, root.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        // Only after a second of main-looper time does the spinner show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    /**
     * Gives the fragment a screen name and a layout so a test can add it; the layout holds the
     * react_root_view and loading_spinner ids looked up above.
     */
    public static class ScreenOnRotation extends LoadingOnRotationFragment {
        public ScreenOnRotation() {
            // The screen name becomes the root view's JS module name, as the test asserts.
            setScreenName("MyTvScreen");
            setShouldShowLoading(true);
        }

        @Override
        public int getLayoutId() {
            return R.layout.loading_on_rotation;
        }
    }
}
