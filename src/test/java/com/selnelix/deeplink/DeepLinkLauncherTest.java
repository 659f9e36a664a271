/*
 * Checks where the startup screen sends the user once JavaScript answers the deep-link request the
 * app makes at launch. setUp starts StartupActivity with a VIEW intent and lets the main looper
 * run so the request goes out. jsAnswers then replies through the request dispatcher module. Each
 * test pops the activities the app started, in order, with next().
 */
package com.selnelix.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.NowTVApp;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.startup.StartupActivity;
import com.selnelix.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkLauncherTest {

    private final NowTVApp app = (NowTVApp) RuntimeEnvironment.getApplication();
    private StartupActivity startup;

    @Before
    public void setUp() {
        // Work scheduled on the io scheduler runs on the calling thread, so the request and its
        // answer finish inside the looper idles; tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        startup = Robolectric.buildActivity(StartupActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("video://link/1"))).setup().get();
        // Idling the main looper lets startup send its request before any test answers it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** JS answers the deep-link request (the first request the app makes). */
    private void jsAnswers(String... keysAndValues) {
        // Arguments come in key, value pairs, so ("type", "SECTION") sets type to SECTION; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        ReadableMap answer = Arguments.makeNativeMap(values);
        // The answer goes straight to handleSuccess on the module held by the app's live React
        // context.
        app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(RNRequestDispatcherModule.class).handleSuccess(1, answer);
        // A second idle lets the success callback run and start the next activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes and returns the next started activity intent, or returns null when none
     * are left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aProgrammeLinkOpensItsDetailsPageAboveTheMainScreen() {
        jsAnswers("type", "ASSET/PROGRAMME", "endpoint", "/ep/film1", "omniture", "spring");

        // A programme link starts two activities in this order: the details page first, then the
        // main screen with NEW_TASK and CLEAR_TASK set.
        Intent details = next();
        assertEquals(ProgrammeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("/ep/film1", details.getStringExtra("END_POINT"));
        // The omniture value is passed on as the campaign extra.
        assertEquals("spring", details.getStringExtra("DEEP_LINK_PARAM_CAMPAIGN"));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aSectionLinkOpensTheMainScreenAtThatSection() {
        jsAnswers("type", "SECTION", "sectionNavigation", "KIDS", "omniture", "spring");

        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A section link goes straight to the main screen with action DEEP_LINK and the section
        // name, and it carries no endpoint.
        assertEquals("DEEP_LINK", main.getAction());
        assertEquals("KIDS", main.getStringExtra("SECTION_NAVIGATION"));
        assertNull(main.getStringExtra("END_POINT"));
    }

    @Test
    public void aLinkNoHandlerTakesLandsOnTheMainScreen() {
        jsAnswers("type", "SOMETHING/ELSE");

        // An unknown type still lands on the main screen, and the startup screen finishes itself.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(startup.isFinishing());
    }

    @Test
    public void anAnswerThatCannotBeConvertedLandsOnTheMainScreenOnce() {
        // An answer with no type cannot be converted, and the main screen must be started exactly
        // once, which the null from the second next() checks.
        jsAnswers("title", "no type");

        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        assertTrue(startup.isFinishing());
    }
}
