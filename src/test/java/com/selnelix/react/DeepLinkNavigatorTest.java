package com.selnelix.react;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.NowTVApp;
import com.selnelix.data.converter.LinearMapper;
import com.selnelix.databinding.LinearViewBinding;
import com.selnelix.navigation.ActivityNavigator;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.LinearDetailsActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.pdp.SeriesDetailsActivity;
import com.selnelix.react.rnModule.RNNavigationModule;
import com.selnelix.view.activity.MainActivity;
import com.selnelix.view.activity.RNActivity;

import java.util.HashMap;
import java.util.Map;

import analytics.service.AnalyticsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkNavigatorTest {

    private final NowTVApp app = (NowTVApp) RuntimeEnvironment.getApplication();

    private RNNavigationModule module() {
        return (RNNavigationModule) app.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule("RNNavigationModule");
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static ReadableMap map(String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Arguments.makeNativeMap(values);
    }

    private static ReadableMap item(String type) {
        return map("title", "A Film", "endpoint", "/ep/1", "type", type, "id", "id1");
    }

    @Test
    public void jsNavigationOpensTheDetailsPageOfTheItemType() {
        module().navigate("pdp", item("ASSET/PROGRAMME"), false, true, false);
        Intent intent = next();
        assertEquals(ProgrammeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A Film", intent.getStringExtra(BasePdpActivity.EXTRA_TITLE));

        module().navigate("pdp", item("CATALOGUE/SERIES"), false, true, false);
        assertEquals(SeriesDetailsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aLinearChannelOpensItsChannelPageWhichShowsItsAgeRatingAndReportsItself() {
        module().navigate("pdp", map("type", "LINEAR", "title", "News 24", "subtitle", "Today", "endpoint", "/ep/news",
                "id", "ch1", "ageRating", "12"),
                false, false, false);
        Intent intent = next();
        assertEquals("ch1", intent.getStringExtra(LinearDetailsActivity.EXTRA_CHANNEL_ID));
        LinearDetailsActivity page = Robolectric.buildActivity(LinearDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearViewBinding binding = (LinearViewBinding) page.getBinding();
        assertEquals("News 24", binding.title.getText().toString());
        assertEquals("Today", binding.dayText.getText().toString());
        assertEquals(View.VISIBLE, binding.ageRatingBadge.getVisibility());
        assertTrue(AnalyticsService.getInstance().getHits().stream()
                .anyMatch(h -> "news 24".equals(h.data.get("show title")) && "linear".equals(h.data.get("program type"))));
    }

    @Test
    public void myTvSectionsAndPagesByNameAreOpened() throws Exception {
        DeepLinkNavigator navigator = new DeepLinkNavigator(new ActivityNavigator(app), new LinearMapper());
        navigator.navigate("MyTv", map("section", "WATCHLIST"), false, false, false);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("WATCHLIST", main.getStringExtra("SECTION_NAVIGATION"));

        navigator.navigate("kidsDownloads", null, false, false, false);
        assertEquals(RNActivity.class.getName(), next().getComponent().getClassName());
        navigator.navigate("Settings", map("tab", "about"), false, false, false);
        assertEquals("about", next().getBundleExtra("PROPS").getString("tab"));
        navigator.navigate("InProductNotificationModal", map("message", "New films"), false, false, false);
        Intent popUp = next();
        assertEquals("InProductNotificationModal", popUp.getStringExtra("SCREEN_NAME"));
        assertEquals("New films", popUp.getBundleExtra("PROPS").getString("message"));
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
        assertNull(next());
    }
}
