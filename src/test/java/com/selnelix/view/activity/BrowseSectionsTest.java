/*
 * Robolectric tests of the main screen's browse sections. Each test opens a section through a
 * deep-link answer. It then plays JS by answering the requests the section sends through the
 * request dispatcher. Finally it checks the rendered cells and the activity a click starts.
 * Helpers from MainScreenTest open links, answer the last request and find views by text. The
 * local helpers answer a request for a given endpoint, climb from a text to its cell and search
 * for the autoplay view. Setup makes RxJava's io scheduler run on the calling thread, so an
 * answer's result is ready once the main looper is idled. Teardown resets RxJava and deletes the
 * session's web token.
 */
package com.selnelix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.JsSide;
import com.selnelix.pdp.LinearDetailsActivity;
import com.selnelix.player.sps.SpsTestSession;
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
import java.util.concurrent.TimeUnit;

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
        // Repositories kept between tests could hand this test an earlier test's data.
        JsSide.forgetSharedRepositories();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Emitted events are kept across tests; clearing them limits lastEvent and
        // jsAnswersRequestFor to this test's requests.
        DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();
    }

    @After
    public void tearDown() throws Exception {
        // Restores RxJava's default schedulers for the tests that follow.
        RxJavaPlugins.reset();
        // The SPS stand-in keeps its token for the tests after this one: signed out again.
        SpsTestSession.start().deleteWebOAuthToken();
    }

    /**
     * Runs the work already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JS answers the request it was sent for that end point. */
    private static void jsAnswersRequestFor(String endpoint, String answer) throws Exception {
        // Scans the recorded events in emission order and answers the first dispatcher request
        // whose params name that endpoint, so of two requests for one endpoint, the earlier is
        // answered.
        List<Map.Entry<String, Object>> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
        for (Map.Entry<String, Object> event : events) {
            ReadableMap request = (ReadableMap) event.getValue();
            if (event.getKey().equals(RNRequestDispatcherModule.REQUEST_EVENT) && endpoint.equals(request.getMap("params").getString("endpoint"))) {
                // The answer is tied to the request by its requestId, and the looper is idled so
                // the result is rendered before returning.
                JsSide.module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"), JsSide.map(answer));
                idle();
                return;
            }
        }
        // Reached only when no request named the endpoint; the test then fails, naming that
        // endpoint.
        throw new AssertionError("No request for " + endpoint);
    }

    private static Intent nextStarted() {
        // Each call takes the next intent off the shadow application's queue, so successive calls
        // return successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view around the one showing that text that has the given view in it (a cell with its image, say). */
    private static View around(MainActivity main, String text, int id) {
        // Starts from the first view showing exactly that text and climbs through its parents
        // until one contains the id; if withText finds nothing, the loop fails on the null view.
        View view = withText(main.findViewById(R.id.content_container), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View view, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theTvGuideShowsEachChannelsListingsAndACellPlaysWhatIsOnOrOpensItsProgramme() throws Exception {
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TV_GUIDE\"}");
        // Each channel carries a now-and-next URL, which becomes the endpoint of a later request
        // for that channel.
        String request = jsAnswersLastRequest("{\"result\":[{\"channelName\":\"News 24\",\"nowAndNextUrl\":\"/nn/news\",\"serviceKey\":\"s1\"},"
                + "{\"channelName\":\"Films\",\"nowAndNextUrl\":\"/nn/films\",\"serviceKey\":\"s2\"}]}");
        assertTrue(request, request.contains("\"request\":\"getTvGuideChannels\"") && request.contains("TV_GUIDE"));
        // The news channel gets a now item with progress and time text, and a next item with only
        // an availability time.
        jsAnswersRequestFor("/nn/news", "{\"result\":[{\"title\":\"Headlines\",\"isNow\":true,\"progress\":0.4,"
                + "\"timeInfoString\":\"20 min left\",\"type\":\"LINEAR\",\"serviceKey\":\"s1\"},"
                + "{\"title\":\"Weather\",\"synopsisAvailability\":\"21:00\",\"serviceKey\":\"s1\"}]}");
        jsAnswersRequestFor("/nn/films", "{\"result\":[{\"title\":\"Night Ferry\",\"isNow\":true,\"type\":\"LINEAR\"}]}");

        assertNotNull(withText(main.findViewById(R.id.content_container), "News 24"));
        assertNotNull(withText(main.findViewById(R.id.content_container), "Night Ferry"));
        // Cells are found from their titles by climbing to the view that holds the cell image.
        View now = around(main, "Headlines", R.id.tv_guide_cell_image);
        View next = around(main, "Weather", R.id.tv_guide_cell_image);
        // The now cell shows JS's time text and a play button, and its label ends in Now.
        assertEquals("20 min left", text(now, R.id.tv_guide_cell_time));
        assertTrue(text(now, R.id.tv_guide_cell_label).endsWith("Now"));
        assertEquals(View.VISIBLE, now.findViewById(R.id.tv_guide_cell_play).getVisibility());
        // For the next item, the availability time is the time text, its label ends in Next and
        // its progress bar is gone.
        assertEquals("21:00", text(next, R.id.tv_guide_cell_time));
        assertTrue(text(next, R.id.tv_guide_cell_label).endsWith("Next"));
        assertEquals(View.GONE, next.findViewById(R.id.tv_guide_cell_progress).getVisibility());

        // Clicking the now cell's image plays the channel; the service key s1 is also used as the
        // channel id.
        now.findViewById(R.id.tv_guide_cell_image).performClick();
        Intent play = nextStarted();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("Headlines", video.getTitle());
        assertEquals("s1", video.getServiceKey());
        assertEquals("s1", video.getChannelId());

        // Clicking the next cell's overlay opens the linear details page instead, passing a view
        // model that carries its title.
        next.findViewById(R.id.tv_guide_cell_overlay).performClick();
        Intent details = nextStarted();
        assertEquals(LinearDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Weather", ((LinearViewModel) details.getSerializableExtra(LinearDetailsActivity.EXTRA_VIEW_MODEL)).getTitle());
    }

    @Test
    public void aCollectionLinkShowsTheCollectionsTilesWithTheTimeLeftOfAnExpiringOneAndATilePlaysItsAsset() throws Exception {
        // Epoch seconds 12 hours and 30 seconds from now; the extra 30 seconds keep the time left
        // from dropping under 12 hours while the test runs, so the text ends in 12 hours.
        long offerEnd = System.currentTimeMillis() / 1000 + TimeUnit.HOURS.toSeconds(12) + 30;
        MainActivity main = openLink("{\"type\":\"CATALOGUE/COLLECTION\",\"sectionNavigation\":\"MOVIES\",\"endpoint\":\"/c/best\"}");
        String request = jsAnswersLastRequest("{\"result\":["
                + "{\"title\":\"Harbour Lights\",\"uuid\":\"u1\",\"type\":\"ASSET/PROGRAMME\",\"offerEndTime\":" + offerEnd + "},"
                + "{\"title\":\"Night Ferry\",\"uuid\":\"u2\",\"type\":\"ASSET/PROGRAMME\"}]}");
        assertTrue(request, request.contains("\"request\":\"getItemsFromCategories\"") && request.contains("best"));
        // Advancing the clock 100 ms runs main-looper work posted with a short delay before the
        // cells are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Both tiles are found by climbing to the view holding the days-left badge.
        View expiring = around(main, "Harbour Lights", R.id.rail_cell_days_left);
        View lasting = around(main, "Night Ferry", R.id.rail_cell_days_left);
        assertEquals(View.VISIBLE, expiring.findViewById(R.id.rail_cell_days_left).getVisibility());
        assertTrue(text(expiring, R.id.days_left), text(expiring, R.id.days_left).endsWith("12 hours"));
        // The tile without an offer end hides its badge.
        assertEquals(View.GONE, lasting.findViewById(R.id.rail_cell_days_left).getVisibility());

        // Clicking the tile without an offer end plays it as an OTT video on demand, with its uuid
        // as the content id.
        lasting.findViewById(R.id.cl_root).performClick();
        Intent play = nextStarted();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("u2", video.getContentId());
        assertEquals("Night Ferry", video.getTitle());
        assertEquals(com.selnelix.domain.video.ContentSources.VideoType.VOD_OTT, video.getVideoType());
    }

    @Test
    public void theKidsSectionShowsRailsOfASeriesEpisodesCatalogueItemsAndChannelsAndATileOpensOrPlaysIt() throws Exception {
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"KIDS\"}");
        // One answer holds three rails: a series whose seasons list episodes, a rail of shows, and
        // a linear rail of channels, each with its now item.
        String request = jsAnswersLastRequest("{\"result\":["
                + "{\"title\":\"Puddle Town\",\"catalogueType\":\"CATALOGUE/SERIES\",\"endpoint\":\"/ep/puddle\",\"seasons\":[{\"episodes\":["
                + "{\"title\":\"Muddy Boots\",\"contentId\":\"e1\",\"number\":1,\"classification\":\"KIDS\"},"
                + "{\"title\":\"Rain Again\",\"contentId\":\"e2\",\"number\":2,\"classification\":\"KIDS\"}]}]},"
                + "{\"title\":\"Shows\",\"result\":["
                + "{\"title\":\"Blue Dog\",\"endpoint\":\"/ep/bluedog\",\"contentId\":\"s1\",\"providerVariantId\":\"pv1\",\"classification\":\"KIDS\"},"
                + "{\"title\":\"Badge Club\",\"endpoint\":\"/ep/badge\",\"contentId\":\"s2\",\"providerVariantId\":\"pv2\",\"classification\":\"KIDS\"}]},"
                + "{\"title\":\"Live\",\"catalogueType\":\"LINEAR\",\"result\":["
                + "{\"channelId\":\"k1\",\"now\":{\"title\":\"Cartoon Hour\",\"contentId\":\"sk1\",\"channelName\":\"Kids One\","
                + "\"classification\":\"KIDS\",\"providerVariantId\":\"pv3\",\"endpoint\":\"/nn/k1\"}},"
                + "{\"channelId\":\"k2\",\"now\":{\"title\":\"Story Time\",\"contentId\":\"sk2\",\"channelName\":\"Kids Two\","
                + "\"classification\":\"KIDS\",\"providerVariantId\":\"pv4\"}}]}]}");
        assertTrue(request, request.contains("\"request\":\"getCatalogItems\"") && request.contains("KIDS"));
        View content = main.findViewById(R.id.content_container);
        // Checks rail titles and items from each of the three rail types, so each kind rendered.
        for (String shown : new String[]{"Puddle Town", "Rain Again", "Shows", "Badge Club", "Live", "Story Time"}) {
            assertNotNull(shown, withText(content, shown));
        }

        ((View) withText(content, "Muddy Boots").getParent()).performClick();
        // An episode click plays it; the endpoint comes from its series, as the episode has none,
        // and the KIDS classification marks it as kids content.
        VideoMetaData episode = nextStarted().getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("e1", episode.getContentId());
        assertEquals("/ep/puddle", episode.getEndpoint());
        assertTrue(episode.isKidsContent());

        ((View) withText(content, "Cartoon Hour").getParent()).performClick();
        // A channel click plays the now item live: its content id becomes the service key and its
        // endpoint the now-and-next URL.
        VideoMetaData channel = nextStarted().getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("sk1", channel.getServiceKey());
        assertEquals("/nn/k1", channel.getNowAndNextUrl());
        assertEquals(com.selnelix.domain.video.ContentSources.VideoType.LINEAR_OTT, channel.getVideoType());

        ((View) withText(content, "Blue Dog").getParent()).performClick();
        // A show in the shows rail opens its programme details page at its endpoint instead of
        // playing.
        Intent details = nextStarted();
        assertEquals(com.selnelix.pdp.ProgrammeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("/ep/bluedog", details.getStringExtra(com.selnelix.pdp.BasePdpActivity.EXTRA_ENDPOINT));
    }

    private static String message(MainActivity main) {
        // Reads the recommendations message inside the content container.
        return text(main.findViewById(R.id.content_container), R.id.precs_message);
    }

    @Test
    public void aSignedInUserGetsTheSectionsRecommendationsInTheGridsCardsAndACardOpensItsDetailsPage() throws Exception {
        // A saved web OAuth token makes the user signed in for this section.
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"PRECS\"}");
        String request = jsAnswersLastRequest("{\"result\":[{\"title\":\"Harbour Lights\",\"description\":\"A storm\"},"
                + "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Night Ferry\",\"endpoint\":\"/ep/ferry\"}]}");
        // The signed-in request asks for a forced refresh.
        assertTrue(request, request.contains("\"request\":\"getCatalogItems\"") && request.contains("PRECS") && request.contains("\"forceRefresh\":true"));

        ViewGroup grid = main.findViewById(R.id.grid_recycler_view);
        // Card titles are shown upper-cased.
        assertNotNull(withText(grid, "HARBOUR LIGHTS"));
        assertEquals(View.GONE, main.findViewById(R.id.precs_message).getVisibility());
        // The second card, which has an asset type and an endpoint, opens its details page at that
        // endpoint.
        grid.getChildAt(1).performClick();
        assertEquals("/ep/ferry", nextStarted().getStringExtra(com.selnelix.pdp.BasePdpActivity.EXTRA_ENDPOINT));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndNoRecommendationsAreAsked() throws Exception {
        // No token is saved here, so the section treats the user as signed out.
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"PRECS\"}");

        assertTrue(message(main).endsWith("Sign in to see your recommendations."));
        // setUp cleared the events, so a null here means the section sent no dispatcher request.
        assertNull(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT));
        // The action button leads to the React sign-in screen.
        main.findViewById(R.id.precs_action).performClick();
        Intent signIn = nextStarted();
        assertEquals(RNActivity.class.getName(), signIn.getComponent().getClassName());
    }

    @Test
    public void noRecommendationsShowTheSectionsColdProfileAndAFailureOfflineOffersToTryAgain() throws Exception {
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        // Config maps the PRECS section to a classification whose label key names the content type
        // used in the empty message.
        JsSide.module(RNConfigModule.class).setConfig(JsSide.map("{\"sectionNavigationClassifications\":{\"PRECS\":{\"classification\":\"CINEMA\"}},"
                + "\"passClassifications\":{\"CINEMA\":{\"contentTypeLabelKey\":\"label_movies\"}}}"));
        JsSide.module(RNConfigModule.class).setLabels(JsSide.map("{\"label_movies\":\"Movies\"}"));
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"PRECS\"}");
        // The current network info is kept so it can be restored after the offline failure.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // JS fails the request; with no active network, the message says the user is offline.
        JsSide.module(RNRequestDispatcherModule.class).handleError(
                JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getInt("requestId"), JsSide.map("{\"error_detail\":\"timeout\"}"));
        idle();
        assertTrue(message(main), message(main).endsWith("You're offline."));

        // With the network back, the action button retries and sends a new request.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        main.findViewById(R.id.precs_action).performClick();
        idle();
        // An empty result gives the cold-profile message built from the Movies label, and the
        // action button is hidden.
        jsAnswersLastRequest("{\"result\":[]}");
        assertTrue(message(main), message(main).endsWith("Watch some Movies and your recommendations show here."));
        assertEquals(View.GONE, main.findViewById(R.id.precs_action).getVisibility());
    }

    /** A trailers section with the autoplay view's trailers switch on, its trailer playing for five seconds. */
    private static AutoplayView previewPlaying() throws Exception {
        // The autoplay view and its trailers switch are both turned on through one nested toggle.
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":true,\"trailers\":true}}");
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TRAILERS\"}");
        // The first answer lists the trailers; the section then asks for the first trailer's
        // playout details.
        jsAnswersLastRequest("{\"trailers\":[{\"title\":\"Dune\",\"contentId\":\"t1\",\"mainTitleInfo\":{\"contentId\":\"m1\",\"uuid\":\"u1\"}}]}");
        String playout = jsAnswersLastRequest("{\"streamUrl\":\"https://cdn.example/t1.mpd?duration=120\"}");
        assertTrue(playout, playout.contains("getShortformVideoPlayoutDetails") && playout.contains("t1"));
        // Five seconds of main-looper time play the trailer to 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return findAutoplayView(main);
    }

    @Test
    public void aTrailersSectionPreviewsItsTrailerWithTheAutoplayControlsWhileTheSwitchIsOn() throws Exception {
        AutoplayView preview = previewPlaying();

        // The player was given the stream URL JS returned.
        assertEquals("https://cdn.example/t1.mpd?duration=120", preview.getCorePlayer().getPlaybackParams().getMediaLocator());
        assertEquals("Dune", text(preview, R.id.player_title));
        assertEquals("Pause", text(preview, R.id.autoplay_play_pause));
        // At 00:05 the remaining time is -01:55, so the trailer is 120 seconds long.
        assertEquals("00:05", text(preview, R.id.player_current_time));
        assertEquals("-01:55", text(preview, R.id.player_time_remaining));

        // Pausing changes the button text to Play.
        preview.findViewById(R.id.autoplay_play_pause).performClick();
        idle();
        assertEquals("Play", text(preview, R.id.autoplay_play_pause));
        // Forward from 5 seconds lands at 15,000 ms, a 10 second skip.
        preview.findViewById(R.id.autoplay_forward).performClick();
        idle();
        assertEquals(15_000, preview.getCorePlayer().getCurrentContentPositionInMilliseconds());
    }

    @Test
    public void thePreviewsSeekBarIgnoresThePlayerWhileDraggedSeeksOnReleaseAndKeepsTheDurationForAKeyPress() throws Exception {
        AutoplayView preview = previewPlaying();
        ScrubbingBar bar = preview.findViewById(R.id.seekbar);
        // The listener is read from the shadow bar so the test can drive a drag by hand.
        SeekBarListener listener = (SeekBarListener) shadowOf(bar).getOnSeekBarChangeListener();

        // While dragging, player progress does not move the time text: two more seconds still show
        // 00:05.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(90_000);
        listener.onProgressChanged(bar, 90_000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:05", text(preview, R.id.player_current_time));
        // Releasing seeks the player to the dragged 90,000 ms.
        listener.onStopTrackingTouch(bar);
        assertEquals(90_000, preview.getCorePlayer().getCurrentContentPositionInMilliseconds());

        // After a D-pad press the bar's maximum is still the full 120,000 ms duration.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(120_000, bar.getMax());
        // -00:24 is 120 s less the position, so the position is now 96 s.
        assertEquals("-00:24", text(preview, R.id.player_time_remaining));
    }

    @Test
    public void withTheSwitchOffATrailersSectionShowsNoPreview() throws Exception {
        // enabled false turns the preview off even with trailers true.
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"autoplayView\":{\"enabled\":false,\"trailers\":true}}");
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"TRAILERS\"}");

        // No preview view is built and no request is sent.
        assertNull(findAutoplayView(main));
        assertNull(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT));
    }

    private static AutoplayView findAutoplayView(MainActivity main) {
        // The content fragment may have no view; null is then returned without searching.
        View content = content(main).getView();
        return content == null ? null : find(content);
    }

    private static AutoplayView find(View view) {
        // Depth-first search that returns the first autoplay view found, or null.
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
