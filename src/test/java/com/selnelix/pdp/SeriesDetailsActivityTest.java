/*
 * Robolectric tests that open SeriesDetailsActivity, feed it a series-details answer through
 * ProgrammeDetailsActivityTest.jsAnswersDetails, and then check its views, its EpisodeAdapter
 * rows, the activities it starts and the download state shown on each row. Before each test, setUp
 * makes the io scheduler run in place, clears shared repositories, the sideload engine and the
 * downloads realm, starts an SPS session and signs out. It then builds a phone page that most
 * tests use. The two tablet tests build their own page under a layout qualifier. rowOf maps titles
 * to adapter positions, and the download helpers poll until the pilot reaches a wanted
 * DownloadState.
 */
package com.selnelix.pdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.DownloadStatus;
import com.selnelix.JsSide;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.selnelix.StandIns;
import com.selnelix.downloads.model.DownloadState;
import com.sky.sps.client.SpsLibrary;
import com.selnelix.NowTVApp;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.settings.AppSettings;
import com.selnelix.util.NowTvSpinner;
import com.selnelix.view.activity.RNActivity;
import com.selnelix.view.adapter.EpisodeAdapter;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import eu.sky.atlas.prod.es.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsActivityTest {

    /**
     * Series answer with three seasons, the last of them empty, and three episodes in all; only
     * the pilot has a long synopsis and is downloadable. The tests expect the empty Specials
     * season to be left out of the season count and pickers, so they see 2 seasons.
     */
    static final String SHOW = "{\"title\":\"The Show\",\"channelName\":\"Sky One\",\"seasons\":["
            + "{\"title\":\"Season 1\",\"episodes\":[{\"title\":\"Pilot\",\"contentId\":\"s1e1\",\"number\":1,"
            + "\"synopsisLong\":\"It begins.\",\"isDownloadable\":true},{\"title\":\"Second\",\"contentId\":\"s1e2\",\"number\":2}]},"
            + "{\"title\":\"Season 2\",\"episodes\":[{\"title\":\"Return\",\"contentId\":\"s2e1\",\"number\":1}]},"
            + "{\"title\":\"Specials\",\"episodes\":[]}]}";

    private SeriesDetailsActivity activity;
    /**
     * Sign-in session from the app's settings component; setUp signs it out, and tests that need a
     * signed-in user give it an OAuth token.
     */
    private AppSettings session;

    @Before
    public void setUp() throws Exception {
        // The page view is tracked on the io scheduler; it runs in place so the hit is there when asserted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Runs before the page is built, so the page starts without shared repositories from an
        // earlier test.
        JsSide.forgetSharedRepositories();
        // Downloads an earlier test left in the engine and the store are dropped.
        com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine.resetForTest();
        // Empties the realm named downloads.realm, so no stored download state from an earlier
        // test shows on a row.
        io.realm.Realm.deleteAll(new io.realm.RealmConfiguration.Builder().name("downloads.realm").build());
        // The SPS session is started before the settings session is read and the page is built.
        SpsTestSession.start();
        session = NowTVApp.get(JsSide.app()).getSettingsComponent().getSkyIdSession();
        session.signOut();
        // Opens the page for section "ENTERTAINMENT" and series endpoint "/ep/show1". setup()
        // takes the activity through create, start and resume, and the endpoint comes back later
        // as the played video's series endpoint.
        activity = Robolectric.buildActivity(SeriesDetailsActivity.class,
                SeriesDetailsActivity.createIntent(JsSide.app(), "ENTERTAINMENT", null, "/ep/show1", null, 0, 0, null,
                        null, null)).setup().get();
        // Runs the work posted during creation, so the page is waiting for its details before a
        // test answers them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the in-place io scheduler does not carry into other
        // test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Reads the adapter from the current activity field on each call, so after a tablet test swaps
     * in a recreated page the helpers see the new list.
     */
    private EpisodeAdapter episodes() {
        return (EpisodeAdapter) ((RecyclerView) activity.findViewById(R.id.episode_list)).getAdapter();
    }

    /**
     * Linear search over every row, section headers included (rowOf("Season 2") finds a header),
     * returning the first match; when no row has that title the AssertionError carrying the title
     * fails the test.
     */
    private int rowOf(String title) {
        for (int i = 0; i < episodes().getItemCount(); i++) {
            if (episodes().getItem(i).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theSeriesShowsItsSeasonsAndEpisodes() throws Exception {
        // The page from setUp is already waiting, so this answer fills it in place.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);

        assertEquals("The Show", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // "2 seasons" against three in the answer: the empty Specials season is not counted, while
        // the episode count is Pilot, Second and Return, giving 3.
        assertEquals("2 seasons", ((TextView) activity.findViewById(R.id.txt_season_count)).getText().toString());
        assertEquals("3 episodes", ((TextView) activity.findViewById(R.id.txt_episode_count)).getText().toString());
        NowTvSpinner seasons = activity.findViewById(R.id.pdp_season_selector);
        assertEquals(2, seasons.getAdapter().getCount());
        assertEquals("Season 2", seasons.getAdapter().getItem(1));
        // Return sits in the second listed season, so its zero-based season index is 1. The
        // adapter's start position for season 1 is the row of the "Season 2" header.
        SeriesItem returnEpisode = episodes().getItem(rowOf("Return"));
        assertEquals(EpisodeAdapter.TYPE_EPISODE, returnEpisode.getItemType());
        assertEquals(1, returnEpisode.getSeasonIndex());
        assertEquals(rowOf("Season 2"), episodes().getSeasonStartPosition(1));
        assertEquals(View.GONE, activity.findViewById(R.id.pdp_loading_view).getVisibility());
        // The hit name is the section and title in lower case, "entertainment:the show". It is
        // already recorded because the io scheduler runs tracking in place.
        assertTrue(analytics.service.AnalyticsService.getInstance().getHits().stream()
                .anyMatch(h -> h.name.equals("entertainment:the show") && "details".equals(h.data.get("screen"))));
    }

    @Test
    public void anEpisodeAskedForWhileSignedOutPlaysAfterSignIn() throws Exception {
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);
        SeriesItem pilot = episodes().getItem(rowOf("Pilot"));

        // Signed out, asking to play the pilot starts the RNActivity sign-in for a result. The
        // next two checks show that this same intent is the only plain started activity too.
        activity.getPresenter().getEpisodeCallbacks().requestItemAction(pilot, null);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RNActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(signIn.intent, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The token is set before the OK result arrives, so the returning page sees a signed-in
        // user and goes on with the pending play of s1e1.
        session.setOAuthToken("token");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("s1e1", video.getContentId());
        assertEquals("/ep/show1", video.getSeriesEndpoint());
    }

    @Test
    public void aCancelledSignInPlaysNothing() throws Exception {
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);

        activity.getPresenter().getEpisodeCallbacks().requestItemAction(episodes().getItem(rowOf("Pilot")), null);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(signIn.intent, shadowOf(activity).getNextStartedActivity());
        // A cancelled sign-in drops the pending request, so no further activity is started.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Signed in and entitled, the pilot's download is asked for and followed until it is in that state. */
    private void downloadPilotUntil(DownloadState state) throws Exception {
        // Filling the page first is needed because the helper looks the pilot up by its row.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);
        session.setOAuthToken("token");
        // Sets downloadsEntitled on the SPS API and activated on the DRM factory instance to true
        // before the request.
        StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", true);
        StandIns.set(VGDrmFactory.getInstance(), "activated", true);
        requestPilotDownloadUntil(state);
    }

    private void requestPilotDownloadUntil(DownloadState state) throws Exception {
        // The first argument is null and the last is 1. The same call is used again on a running
        // download, where it pauses instead of starting.
        activity.getPresenter().getEpisodeCallbacks().requestDownload(null, episodes().getItem(rowOf("Pilot")), 1);
        // Polls at most 200 rounds, each moving the main looper 100 ms of fake time and sleeping
        // 10 ms of real time so download work off the main thread can report. The worst case is 20
        // s fake and about 2 s real. On timeout it returns quietly and the caller's assertion
        // fails instead.
        for (int i = 0; i < 200 && episodeState("s1e1") != state; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void anEpisodesDownloadStatusIsShownOnItsRow() throws Exception {
        downloadPilotUntil(DownloadState.COMPLETED);

        assertEquals(DownloadState.COMPLETED, episodeState("s1e1"));
        // A completed download reports 100 progress. s1e2 was never requested, so it has no status
        // at all.
        assertEquals(100, episodes().getDownloadStatus("s1e1").getProgress());
        assertNull(episodes().getDownloadStatus("s1e2"));
    }

    @Test
    public void aSecondDownloadRequestForARunningEpisodePausesIt() throws Exception {
        downloadPilotUntil(DownloadState.DOWNLOADING);

        // Re-requesting the same episode while it is DOWNLOADING moves it to PAUSED; no fresh
        // sign-in or entitlement setup is needed.
        requestPilotDownloadUntil(DownloadState.PAUSED);

        assertEquals(DownloadState.PAUSED, episodeState("s1e1"));
    }

    @Test
    public void anEpisodeWhoseDownloadCompletedOffersToPlayTheDownload() throws Exception {
        downloadPilotUntil(DownloadState.COMPLETED);

        // With a completed download the item action opens the NowTvPickerDialog rather than a
        // player. The idle lets the fragment transaction commit before the tag lookup.
        activity.getPresenter().getEpisodeCallbacks().requestItemAction(episodes().getItem(rowOf("Pilot")), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(NowTvPickerDialog.TAG) != null);
    }

    /**
     * Null when the adapter holds no status for that content id, as for an episode never asked to
     * download.
     */
    private DownloadState episodeState(String contentId) {
        DownloadStatus status = episodes().getDownloadStatus(contentId);
        return status == null ? null : status.getState();
    }

    /**
     * The sw600dp-land qualifier gives the tablet layout with a season_list RecyclerView in place
     * of the spinner. The controller is kept so the same page can be recreated later.
     */
    @Test
    @Config(qualifiers = "sw600dp-land")
    public void theTabletScreenListsTheSeasonsScrollsTheEpisodesToAPickedSeasonAndSurvivesARotation() throws Exception {
        org.robolectric.android.controller.ActivityController<SeriesDetailsActivity> controller = Robolectric.buildActivity(
                SeriesDetailsActivity.class, SeriesDetailsActivity.createIntent(JsSide.app(), "ENTERTAINMENT", null,
                        "/ep/show1", null, 0, 0, null, null, null)).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Answered only after the tablet page is built and idle, so it lands on that page rather
        // than the one from setUp.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);

        RecyclerView seasons = activity.findViewById(R.id.season_list);
        // The empty Specials season again gets no row, leaving 2.
        assertEquals(2, seasons.getAdapter().getItemCount());
        RecyclerView episodeList = activity.findViewById(R.id.episode_list);
        // Clicking position 1 picks Season 2. The list then scrolls so Return, the last row since
        // Specials adds none, is the last visible item.
        seasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.LinearLayoutManager manager =
                (androidx.recyclerview.widget.LinearLayoutManager) episodeList.getLayoutManager();
        assertEquals(1, ((com.selnelix.view.adapter.SeasonAdapter) seasons.getAdapter()).getSelectedPosition());
        assertEquals(rowOf("Return"), manager.findLastVisibleItemPosition());

        // The scrolled list leaves the window (its pooled views are released) and the page is built again.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated page asks for its details again and gets the same answer. The check shows
        // the picked season's scroll position is restored on the new list.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW);
        assertEquals(rowOf("Return"), ((androidx.recyclerview.widget.LinearLayoutManager) ((RecyclerView) activity
                .findViewById(R.id.episode_list)).getLayoutManager()).findLastVisibleItemPosition());
    }

    /**
     * An empty "Extras" season is put before Season 1, so Season 2 is at index 2 in the answer but
     * at position 1 in the season list. Clicking position 1 must scroll to Return and select
     * position 1, which holds only if the listed position, not the answer index, picks the season.
     * Picking by answer index 1 would land on Season 1.
     */
    @Test
    @Config(qualifiers = "sw600dp-land")
    public void withAnEmptySeasonFirstThePickedSeasonIsTheOneScrolledToAndSelected() throws Exception {
        activity = Robolectric.buildActivity(SeriesDetailsActivity.class, SeriesDetailsActivity.createIntent(JsSide.app(),
                "ENTERTAINMENT", null, "/ep/show1", null, 0, 0, null, null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails",
                SHOW.replace("\"seasons\":[", "\"seasons\":[{\"title\":\"Extras\",\"episodes\":[]},"));

        RecyclerView seasons = activity.findViewById(R.id.season_list);
        seasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView episodeList = activity.findViewById(R.id.episode_list);
        assertEquals(rowOf("Return"), ((androidx.recyclerview.widget.LinearLayoutManager) episodeList.getLayoutManager())
                .findLastVisibleItemPosition());
        assertEquals(1, ((com.selnelix.view.adapter.SeasonAdapter) seasons.getAdapter()).getSelectedPosition());
    }

    @Test
    public void aTapOnALongDescriptionExpandsIt() throws Exception {
        // The escaped \n gives the pilot's synopsis four lines, enough for the description to
        // start collapsed.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails", SHOW.replace("It begins.",
                "It begins.\\nThen more.\\nAnd more.\\nAnd the end."));
        com.selnelix.view.widget.ExpandableTextView description = activity.findViewById(R.id.expandableContainer);
        int[] at = new int[2];
        description.getLocationOnScreen(at);
        // The tap point is the description's centre in screen coordinates. For example, a view at
        // (0, 300) that is 400 by 100 is tapped at (200, 350).
        float x = at[0] + description.getWidth() / 2f;
        float y = at[1] + description.getHeight() / 2f;

        View episodeList = activity.findViewById(R.id.episode_list);
        // The down and up events go to episode_list, not to the description, so the tap passes
        // through the list's touch handling. They are 10 ms apart and at the same point, which
        // makes a short tap.
        episodeList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        episodeList.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));

        assertTrue(description.isExpanded());
        // Expanded means no line limit, shown as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
    }

    @Test
    public void aSeriesWithNoEpisodesShowsTheEmptyState() throws Exception {
        // A single season with no episodes gives nothing to list, and the page shows its
        // empty-state text in txt_pdp_error.
        ProgrammeDetailsActivityTest.jsAnswersDetails("getSeriesDetails",
                "{\"title\":\"Nothing\",\"seasons\":[{\"title\":\"Season 1\",\"episodes\":[]}]}");

        assertEquals("There are no episodes to show.",
                ((TextView) activity.findViewById(R.id.txt_pdp_error)).getText().toString());
    }
}
