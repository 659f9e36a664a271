/*
 * Tests the programme details page end to end, with the JS side simulated through JsSide. The
 * activity sends a request event carrying its endpoint; the test answers it with programme JSON
 * through the request dispatcher module and runs the main looper. It then checks views, analytics
 * hits, playback intents and saved state. setUp forgets shared repositories, clears analytics,
 * sends io work to a trampoline and builds the activity for /ep/film1, so each test begins with
 * one pending getProgrammeDetails request. jsAnswersDetails and FILM are also used by the other
 * page tests in this package.
 */
package com.selnelix.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.JsSide;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.view.widget.MoreLikeThisView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import analytics.service.AnalyticsService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeDetailsActivityTest {

    /**
     * A downloadable, available movie with a single recommendation; the page turns durationSeconds
     * 6600 into 110 min, and contentId film1 appears in both analytics and playback.
     */
    static final String FILM = "{\"title\":\"The Big Film\",\"channelName\":\"Sky Cinema\",\"synopsis\":\"A big film.\","
            + "\"directors\":\"Ann Director\",\"cast\":\"Bo Actor\",\"genres\":\"Drama\",\"yearOfRelease\":\"2019\","
            + "\"contentId\":\"film1\",\"endpoint\":\"/ep/film1\",\"classification\":\"MOVIES\",\"certification\":\"12\","
            + "\"duration\":\"1h 50m\",\"durationSeconds\":6600,\"rating\":4,\"providerVariantId\":\"pv1\","
            + "\"isAvailable\":true,\"isDownloadable\":true,\"subtitlesAvailable\":true,"
            + "\"recommendations\":[{\"title\":\"Another Film\",\"contentId\":\"film2\",\"channelName\":\"Sky Cinema\","
            + "\"endpoint\":\"/ep/film2\"}]}";

    private ActivityController<ProgrammeDetailsActivity> controller;
    private ProgrammeDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        // The page view is tracked on the io scheduler; it runs in place so the hit is there when asserted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears repositories kept between tests so that data from an earlier test does not carry
        // over.
        JsSide.forgetSharedRepositories();
        AnalyticsService.getInstance().clear();
        // setup takes the activity through create, start and resume, and the idle call afterwards
        // lets its request event go out.
        controller = Robolectric.buildActivity(ProgrammeDetailsActivity.class,
                BasePdpActivity.Companion.createIntent(JsSide.app(), ProgrammeDetailsActivity.class, "MOVIES", null,
                        "/ep/film1", null, null, null)).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** JS answers the page's "getProgrammeDetails" request with that programme. */
    static void jsAnswersDetails(String request, String json) throws Exception {
        // Takes the latest request event, checks that it is the expected request and answers it by
        // its requestId, so the call only works while the page has a request pending; the looper
        // then runs so the UI update lands.
        ReadableMap event = JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        assertEquals(request, event.getString("request"));
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(event.getInt("requestId"), JsSide.map(json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePageShowsTheProgrammeJsSends() throws Exception {
        // The first request carries the endpoint that was passed to createIntent.
        assertEquals("/ep/film1", JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getMap("params").getString("endpoint"));

        jsAnswersDetails("getProgrammeDetails", FILM);

        assertEquals("The Big Film", text(eu.sky.atlas.prod.es.R.id.txt_title));
        assertEquals("The Big Film", text(eu.sky.atlas.prod.es.R.id.txt_toolbar_title));
        assertEquals("Ann Director", text(eu.sky.atlas.prod.es.R.id.txt_director_list));
        assertEquals("A big film.", text(eu.sky.atlas.prod.es.R.id.txt_synopsis));
        // 6600 seconds divided by 60 is 110, shown as 110 min rather than the duration text from
        // the JSON.
        assertEquals("110 min", text(eu.sky.atlas.prod.es.R.id.txt_duration));
        // Once the data arrives the loading view is gone, and the download button of this
        // downloadable film is visible.
        assertEquals(View.GONE, activity.findViewById(eu.sky.atlas.prod.es.R.id.pdp_loading_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(eu.sky.atlas.prod.es.R.id.icon_download_progress).getVisibility());
    }

    @Test
    public void thePageViewIsReportedWithTheShowTitle() throws Exception {
        jsAnswersDetails("getProgrammeDetails", FILM);

        // The page-view hit name is details: followed by the lower-cased title, and the hit
        // carries the title and content id as data.
        AnalyticsService.Hit hit = AnalyticsService.getInstance().getHits().stream()
                .filter(h -> h.name.equals("details:the big film")).findFirst().orElseThrow(AssertionError::new);
        assertEquals("The Big Film", hit.data.get("show title"));
        assertEquals("film1", hit.data.get("content id"));
    }

    @Test
    public void moreLikeThisOpensWithTheRecommendationsClosesAndStaysOpenAcrossASavedState() throws Exception {
        jsAnswersDetails("getProgrammeDetails", FILM);
        MoreLikeThisView moreLikeThis = activity.findViewById(eu.sky.atlas.prod.es.R.id.more_like_this_layout);

        // Opening more like this shows the recommendations and records a hit with screen set to
        // recommended for film1.
        activity.findViewById(eu.sky.atlas.prod.es.R.id.btn_more_like_this).performClick();
        idle();
        assertEquals(View.VISIBLE, moreLikeThis.getVisibility());
        assertEquals("Another Film", moreLikeThis.getRecommendations().get(0).getTitle());
        assertTrue(AnalyticsService.getInstance().getHits().stream()
                .anyMatch(h -> "recommended".equals(h.data.get("screen")) && "film1".equals(h.data.get("content id"))));

        Bundle saved = new Bundle();
        // A second presenter, restored from the first one's saved bundle and given its programme,
        // must keep the panel open; it is built on the same activity, so it drives the same views.
        activity.getPresenter().saveState(saved);
        ProgrammePdpPresenter restored = new ProgrammePdpPresenter(
                new DefaultDependencies(activity, new android.os.Handler(Looper.getMainLooper()), activity, activity), "/ep/film1");
        restored.restoreState(saved);
        restored.setProgramme(activity.getPresenter().getProgramme());
        idle();
        assertEquals(View.VISIBLE, moreLikeThis.getVisibility());

        // One more tap on the button closes the panel.
        activity.findViewById(eu.sky.atlas.prod.es.R.id.btn_more_like_this).performClick();
        idle();
        assertEquals(View.GONE, moreLikeThis.getVisibility());
    }

    @Test
    public void aTappedRecommendationOpensItsDetailsPageAskingJsForItsEndPoint() throws Exception {
        jsAnswersDetails("getProgrammeDetails", FILM);
        activity.findViewById(eu.sky.atlas.prod.es.R.id.btn_more_like_this).performClick();
        idle();

        MoreLikeThisView moreLikeThis = activity.findViewById(eu.sky.atlas.prod.es.R.id.more_like_this_layout);
        // The recommendation list is the panel's first child; tapping its first row starts a new
        // details activity, and building that activity from the intent makes its request event the
        // latest one.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) moreLikeThis.getChildAt(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(ProgrammeDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();

        assertEquals("/ep/film2", JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getMap("params").getString("endpoint"));
    }

    @Test
    public void heroPlayStreamsTheProgrammeWhenNothingIsDownloaded() throws Exception {
        // Before the details arrive, the hero play button starts nothing.
        activity.findViewById(eu.sky.atlas.prod.es.R.id.hero_play_btn_container).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        jsAnswersDetails("getProgrammeDetails", FILM);
        activity.findViewById(eu.sky.atlas.prod.es.R.id.hero_play_btn_container).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("film1", video.getContentId());
        // A film has no series endpoint for a next episode.
        assertNull("a film has no next episode", video.getSeriesEndpoint());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void onAWideTabletTheMoreLikeThisPanelDimsTheDetailsInsteadOfTheContent() throws Exception {
        // A second activity is built under the wide landscape qualifier, so its request becomes
        // the latest event and is the one jsAnswersDetails answers.
        activity = Robolectric.buildActivity(ProgrammeDetailsActivity.class,
                BasePdpActivity.Companion.createIntent(JsSide.app(), ProgrammeDetailsActivity.class, "MOVIES", null,
                        "/ep/film1", null, null, null)).setup().get();
        idle();
        jsAnswersDetails("getProgrammeDetails", FILM);

        activity.findViewById(eu.sky.atlas.prod.es.R.id.btn_more_like_this).performClick();
        // The one-second idle lets the panel's animation finish before alpha is read: the details
        // container dims to 0.3 while the content container stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(0.3f, activity.findViewById(eu.sky.atlas.prod.es.R.id.detains_inner_container).getAlpha(), 0.01f);
        assertEquals(1f, activity.findViewById(eu.sky.atlas.prod.es.R.id.content_container).getAlpha(), 0.01f);
    }

    @Test
    public void aFailedRequestShowsTheNoDataMessage() throws Exception {
        ReadableMap event = JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        // The error answers the pending request by its id and sends no details, so the page shows
        // the not-available message.
        JsSide.module(RNRequestDispatcherModule.class).handleError(event.getInt("requestId"), JsSide.map("{\"error\":\"404\"}"));
        idle();

        assertTrue(text(eu.sky.atlas.prod.es.R.id.txt_pdp_error).endsWith("Sorry, this content is not available."));
        assertEquals(View.VISIBLE, activity.findViewById(eu.sky.atlas.prod.es.R.id.txt_pdp_error).getVisibility());
    }

    @Test
    public void aProgrammeWithoutItsTitleIsAnErrorNotAPage() throws Exception {
        // Details without a title count as an error: the error text is shown and the presenter
        // keeps no programme.
        jsAnswersDetails("getProgrammeDetails", "{\"contentId\":\"film1\"}");

        assertTrue(activity.findViewById(eu.sky.atlas.prod.es.R.id.txt_pdp_error).getVisibility() == View.VISIBLE);
        assertNull(activity.getPresenter().getProgramme());
    }
}
