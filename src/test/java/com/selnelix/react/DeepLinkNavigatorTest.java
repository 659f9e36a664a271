/*
 * Checks how navigation requests coming from the JS side open Android screens. One test calls the
 * React Native navigation module found in the app's current React context. The other tests call
 * DeepLinkNavigator directly, built on an ActivityNavigator for the app and a LinearMapper. Each
 * request is checked by taking the next started-activity intent from the Robolectric shadow of the
 * application, which returns null when nothing was started.
 */
package com.selnelix.react;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.NowTVApp;
import com.selnelix.data.converter.LinearMapper;
import com.selnelix.navigation.ActivityNavigator;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.pdp.SeriesDetailsActivity;
import com.selnelix.react.rnModule.RNNavigationModule;
import com.selnelix.view.activity.MainActivity;
import com.selnelix.view.activity.RNActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkNavigatorTest {

    /**
     * The Robolectric application is cast to the app class so that its React Native host can be
     * reached.
     */
    private final NowTVApp app = (NowTVApp) RuntimeEnvironment.getApplication();

    private RNNavigationModule module() {
        // The module is looked up by its registered name in the React context that is currently
        // running.
        return (RNNavigationModule) app.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule("RNNavigationModule");
    }

    private Intent next() {
        // Each call takes one intent off the queue of started activities, so calls consume intents
        // in order and null means none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static ReadableMap map(String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        // Arguments are read in pairs as key then value; an odd count would index past the end and
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Arguments.makeNativeMap(values);
    }

    private static ReadableMap item(String type) {
        // Only the type varies between calls; title, endpoint and id stay fixed.
        return map("title", "A Film", "endpoint", "/ep/1", "type", type, "id", "id1");
    }

    @Test
    public void jsNavigationOpensTheDetailsPageOfTheItemType() {
        // The item type picks the details screen, programme here and series for "CATALOGUE/SERIES"
        // below, and the title travels as EXTRA_TITLE.
        module().navigate("pdp", item("ASSET/PROGRAMME"), false, true, false);
        Intent intent = next();
        assertEquals(ProgrammeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A Film", intent.getStringExtra(BasePdpActivity.EXTRA_TITLE));

        module().navigate("pdp", item("CATALOGUE/SERIES"), false, true, false);
        assertEquals(SeriesDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void myTvSectionsAndPagesByNameAreOpened() throws Exception {
        DeepLinkNavigator navigator = new DeepLinkNavigator(new ActivityNavigator(app), new LinearMapper());
        // MyTv with a section opens the main screen, with the section name in the
        // SECTION_NAVIGATION extra.
        navigator.navigate("MyTv", map("section", "WATCHLIST"), false, false, false);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("WATCHLIST", main.getStringExtra("SECTION_NAVIGATION"));

        // A screen that needs no props may be given a null map.
        navigator.navigate("kidsDownloads", null, false, false, false);
        assertEquals(RNActivity.class.getName(), next().getComponent().getClassName());
        navigator.navigate("Settings", map("tab", "about"), false, false, false);
        // Props are handed over as a PROPS bundle that keeps the map's keys.
        assertEquals("about", next().getBundleExtra("PROPS").getString("tab"));
        navigator.navigate("InProductNotificationModal", map("message", "New films"), false, false, false);
        Intent popUp = next();
        // The modal is opened by name through SCREEN_NAME, and its props again travel under PROPS.
        assertEquals("InProductNotificationModal", popUp.getStringExtra("SCREEN_NAME"));
        assertEquals("New films", popUp.getBundleExtra("PROPS").getString("message"));
        // kidsDetails opens the programme details screen, with the endpoint in EXTRA_ENDPOINT.
        navigator.navigate("kidsDetails", map("title", "Kids Film", "endpoint", "/ep/kids1", "contentId", "k1"),
                false, false, false);
        Intent kids = next();
        assertEquals(ProgrammeDetailsActivity.class.getName(), kids.getComponent().getClassName());
        assertEquals("/ep/kids1", kids.getStringExtra(BasePdpActivity.EXTRA_ENDPOINT));
    }

    @Test
    public void anEmptyNameOrAnUnknownSectionOpensNothing() throws Exception {
        DeepLinkNavigator navigator = new DeepLinkNavigator(new ActivityNavigator(app), new LinearMapper());
        navigator.navigate("", null, false, false, false);
        navigator.navigate("MyTv", map("section", "NOWHERE"), false, false, false);
        // One null check covers both calls, since any activity started by either would still be in
        // the queue.
        assertNull(next());
    }
}
