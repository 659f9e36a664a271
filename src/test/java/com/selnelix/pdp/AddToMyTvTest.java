/*
 * Robolectric tests for the Add to My TV button on programme and series pages. setUp forgets
 * shared repositories, clears analytics hits, starts an SPS session and signs out. open asks the
 * navigation module to open "pdp" for an item and builds the activity from the intent it starts.
 * Each test answers the page's JS requests through ProgrammeDetailsActivityTest.jsAnswersDetails
 * and JsSide, then checks the button label, the request params sent to JS and the analytics hits
 * counted by watchlistChanges.
 */
package com.selnelix.pdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selnelix.JsSide;
import com.selnelix.NowTVApp;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNNavigationModule;
import com.selnelix.react.rnModule.RNReduxModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.settings.AppSettings;
import com.selnelix.view.activity.RNActivity;
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddToMyTvTest {

    private AppSettings session;

    @Before
    public void setUp() throws Exception {
        // Cleared first, so each test's page starts from empty repositories and no recorded hits.
        JsSide.forgetSharedRepositories();
        AnalyticsService.getInstance().clear();
        SpsTestSession.start();
        session = NowTVApp.get(JsSide.app()).getSettingsComponent().getSkyIdSession();
        // Each test starts signed out; the series test signs itself in before opening its page.
        session.signOut();
    }

    /** The details page JS navigation opens for that item. */
    static <T extends Activity> T open(Class<T> page, String item) throws Exception {
        JsSide.module(RNNavigationModule.class).navigate("pdp", JsSide.map(item), false, true, false);
        // Uses the next started activity's intent, so this must come directly after the navigate
        // call.
        T activity = Robolectric.buildActivity(page, shadowOf(JsSide.app()).getNextStartedActivity()).setup().get();
        // Drains the main looper, so work the page posts at start has run before the test answers
        // its requests.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String label(Activity page) {
        // Tests check only endsWith, so only the end of the label is fixed.
        return ((TextView) page.findViewById(R.id.btn_add_to_my_tv)).getText().toString();
    }

    private static int watchlistChanges(String action, String contentId) {
        // Counts hits with a matching name whose "content id" equals the given id; calling
        // contentId.equals keeps a hit with no id from throwing.
        return (int) AnalyticsService.getInstance().getHits().stream()
                .filter(h -> h.name.equals(action) && contentId.equals(h.data.get("content id"))).count();
    }

    @Test
    public void signedOutTheButtonOpensSignInThenAddsTheProgrammeAndRemovesIt() throws Exception {
        ProgrammeDetailsActivity page = open(ProgrammeDetailsActivity.class,
                "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Salt Roads\",\"endpoint\":\"/ep/salt\",\"sectionType\":\"MOVIES\"}");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails",
                "{\"title\":\"Salt Roads\",\"contentId\":\"c-salt\",\"programmeUuid\":\"u-salt\",\"channelName\":\"Sky Cinema\"}");
        View button = page.findViewById(R.id.btn_add_to_my_tv);
        assertTrue(label(page).endsWith("Add to My TV"));

        button.performClick();
        // While signed out, the click opens RNActivity for a result instead of sending a request.
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RNActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(AddToMyTvButtonView.REQUEST_CODE_SIGN_IN_FOR_ADD_TO_WATCH_LIST, signIn.requestCode);
        // The token is set before the result arrives, so the page sees a signed-in session when
        // the add goes ahead.
        session.setOAuthToken("token");
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

        // The add request carries the programme's uuid, not its content id.
        assertEquals("u-salt", JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getMap("params").getString("uuid"));
        ProgrammeDetailsActivityTest.jsAnswersDetails("addToWatchlist", "{}");
        assertTrue(label(page).endsWith("Remove from My TV"));
        assertEquals(1, watchlistChanges("add to watchlist", "c-salt"));

        // A backend refusal changes nothing; the next attempt removes it.
        button.performClick();
        // The error answers the latest request by its requestId.
        JsSide.module(RNRequestDispatcherModule.class).handleError(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT)
                .getInt("requestId"), JsSide.map("{\"errorCode\":\"NOT_IN_SMARTLIST\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label(page).endsWith("Remove from My TV"));
        button.performClick();
        ProgrammeDetailsActivityTest.jsAnswersDetails("removeFromWatchlist", "{}");
        assertTrue(label(page).endsWith("Add to My TV"));
        // One remove hit in all, across the refused attempt and the successful one.
        assertEquals(1, watchlistChanges("remove from watchlist", "c-salt"));
    }

    @Test
    public void theSeriesPageShowsTheJsWatchListStateAndRemovesTheSeries() throws Exception {
        session.setOAuthToken("token");
        SeriesDetailsActivity page = open(SeriesDetailsActivity.class,
                "{\"type\":\"CATALOGUE/SERIES\",\"title\":\"Coastline\",\"endpoint\":\"/ep/coast\",\"seriesUuid\":\"u-coast\"}");
        // The published state must list this subscription id to reach this page.
        int subscription = JsSide.lastEvent(RNReduxModule.NAME).getInt("subscriptionId");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SeriesDetailsActivityTest.SHOW);

        // The state lists the series by uuid u-coast, the page's seriesUuid, and the label check
        // below expects that to mark it as on the watch list.
        JsSide.module(RNReduxModule.class).publish(JsSide.array("[{\"subscriptionIdList\":[" + subscription + "],\"state\":"
                + "[{\"identifier\":\"i1\",\"endpoint\":\"/ep/coast\",\"type\":\"CATALOGUE/SERIES\",\"uuid\":\"u-coast\"}]}]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label(page).endsWith("Remove from My TV"));

        page.findViewById(R.id.btn_add_to_my_tv).performClick();
        assertEquals("u-coast", JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getMap("params").getString("uuid"));
        ProgrammeDetailsActivityTest.jsAnswersDetails("removeFromWatchlist", "{}");
        assertTrue(label(page).endsWith("Add to My TV"));
        // The hit for a series is matched by its show title rather than by a content id.
        assertEquals(1, AnalyticsService.getInstance().getHits().stream()
                .filter(h -> h.name.equals("remove from watchlist") && "the show".equals(h.data.get("show title"))).count());
    }
}
