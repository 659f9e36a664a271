package com.selnelix.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.JsSide;
import com.selnelix.pdp.LinearDetailsActivity;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.corecomponents.view.widget.ScrubbingBar;
import com.selnelix.view.model.LinearViewModel;
import com.selnelix.view.widget.autoplay.seekbar.SeekBarListener;
import com.selnelix.view.widget.immersive.AutoplayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import eu.sky.atlas.prod.es.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.selnelix.view.activity.MainScreenTest.content;
import static com.selnelix.view.activity.MainScreenTest.jsAnswersLastRequest;
import static com.selnelix.view.activity.MainScreenTest.openLink;
import static com.selnelix.view.activity.MainScreenTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browse sections of the main screen, opened by a section link, with JS answering their requests. */
@RunWith(RobolectricTestRunner.class)
public class BrowseSectionsTest {

    @Before
    public void setUp() throws Exception {
        JsSide.forgetSharedRepositories();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JS answers the request it was sent for that end point. */
    private static void jsAnswersRequestFor(String endpoint, String answer) throws Exception {
        List<Map.Entry<String, Object>> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
        for (Map.Entry<String, Object> event : events) {
            ReadableMap request = (ReadableMap) event.getValue();
            if (event.getKey().equals(RNRequestDispatcherModule.REQUEST_EVENT) && endpoint.equals(request.getMap("params").getString("endpoint"))) {
                JsSide.module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"), JsSide.map(answer));
                idle();
                return;
            }
        }
        throw new AssertionError("No request for " + endpoint);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The cell of a TV-guide listing, found by its title. */
    private static View cell(MainActivity main, String title) {
        View view = withText(main.findViewById(R.id.content_container), title);
        while (view.findViewById(R.id.tv_guide_cell_image) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTvGuideShowsEachChannelsListingsAndACellPlaysWhatIsOnOrOpensItsProgramme() throws Exception {
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TV_GUIDE\"}");
        String request = jsAnswersLastRequest("{\"result\":[{\"channelName\":\"News 24\",\"nowAndNextUrl\":\"/nn/news\",\"serviceKey\":\"s1\"},"
                + "{\"channelName\":\"Films\",\"nowAndNextUrl\":\"/nn/films\",\"serviceKey\":\"s2\"}]}");
        assertTrue(request, request.contains("\"request\":\"getTvGuideChannels\"") && request.contains("TV_GUIDE"));
        jsAnswersRequestFor("/nn/news", "{\"result\":[{\"title\":\"Headlines\",\"isNow\":true,\"progress\":0.4,"
                + "\"timeInfoString\":\"20 min left\",\"type\":\"LINEAR\",\"serviceKey\":\"s1\"},"
                + "{\"title\":\"Weather\",\"synopsisAvailability\":\"21:00\",\"serviceKey\":\"s1\"}]}");
        jsAnswersRequestFor("/nn/films", "{\"result\":[{\"title\":\"Night Ferry\",\"isNow\":true,\"type\":\"LINEAR\"}]}");

        assertNotNull(withText(main.findViewById(R.id.content_container), "News 24"));
        assertNotNull(withText(main.findViewById(R.id.content_container), "Night Ferry"));
        View now = cell(main, "Headlines");
        View next = cell(main, "Weather");
        assertEquals("20 min left", text(now, R.id.tv_guide_cell_time));
        assertTrue(text(now, R.id.tv_guide_cell_label).endsWith("Now"));
        assertEquals(View.VISIBLE, now.findViewById(R.id.tv_guide_cell_play).getVisibility());
        assertEquals("21:00", text(next, R.id.tv_guide_cell_time));
        assertTrue(text(next, R.id.tv_guide_cell_label).endsWith("Next"));
        assertEquals(View.GONE, next.findViewById(R.id.tv_guide_cell_progress).getVisibility());

        now.findViewById(R.id.tv_guide_cell_image).performClick();
        Intent play = nextStarted();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("Headlines", video.getTitle());
        assertEquals("s1", video.getServiceKey());

        next.findViewById(R.id.tv_guide_cell_overlay).performClick();
        Intent details = nextStarted();
        assertEquals(LinearDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Weather", ((LinearViewModel) details.getSerializableExtra(LinearDetailsActivity.EXTRA_VIEW_MODEL)).getTitle());
    }

    /** A trailers section with the autoplay view's trailers switch on, its trailer playing for five seconds. */
    private static AutoplayView previewPlaying() throws Exception {
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":true,\"trailers\":true}}");
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TRAILERS\"}");
        jsAnswersLastRequest("{\"trailers\":[{\"title\":\"Dune\",\"contentId\":\"t1\",\"mainTitleInfo\":{\"contentId\":\"m1\",\"uuid\":\"u1\"}}]}");
        String playout = jsAnswersLastRequest("{\"streamUrl\":\"https://cdn.example/t1.mpd?duration=120\"}");
        assertTrue(playout, playout.contains("getShortformVideoPlayoutDetails") && playout.contains("t1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return findAutoplayView(main);
    }

    @Test
    public void aTrailersSectionPreviewsItsTrailerWithTheAutoplayControlsWhileTheSwitchIsOn() throws Exception {
        AutoplayView preview = previewPlaying();

        assertEquals("https://cdn.example/t1.mpd?duration=120", preview.getCorePlayer().getPlaybackParams().getMediaLocator());
        assertEquals("Dune", text(preview, R.id.player_title));
        assertEquals("Pause", text(preview, R.id.autoplay_play_pause));
        assertEquals("00:05", text(preview, R.id.player_current_time));
        assertEquals("-01:55", text(preview, R.id.player_time_remaining));

        preview.findViewById(R.id.autoplay_play_pause).performClick();
        idle();
        assertEquals("Play", text(preview, R.id.autoplay_play_pause));
        preview.findViewById(R.id.autoplay_forward).performClick();
        idle();
        assertEquals(15_000, preview.getCorePlayer().getCurrentContentPositionInMilliseconds());
    }

    @Test
    public void thePreviewsSeekBarIgnoresThePlayerWhileDraggedSeeksOnReleaseAndKeepsTheDurationForAKeyPress() throws Exception {
        AutoplayView preview = previewPlaying();
        ScrubbingBar bar = preview.findViewById(R.id.seekbar);
        SeekBarListener listener = (SeekBarListener) shadowOf(bar).getOnSeekBarChangeListener();

        listener.onStartTrackingTouch(bar);
        bar.setProgress(90_000);
        listener.onProgressChanged(bar, 90_000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:05", text(preview, R.id.player_current_time));
        listener.onStopTrackingTouch(bar);
        assertEquals(90_000, preview.getCorePlayer().getCurrentContentPositionInMilliseconds());

        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(120_000, bar.getMax());
        assertEquals("-00:24", text(preview, R.id.player_time_remaining));
    }

    @Test
    public void withTheSwitchOffATrailersSectionShowsNoPreview() throws Exception {
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":false,\"trailers\":true}}");
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TRAILERS\"}");

        assertNull(findAutoplayView(main));
        assertNull(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT));
    }

    private static AutoplayView findAutoplayView(MainActivity main) {
        View content = content(main).getView();
        return content == null ? null : find(content);
    }

    private static AutoplayView find(View view) {
        if (view instanceof AutoplayView) {
            return (AutoplayView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            AutoplayView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
