/*
 * Robolectric tests of the main activity's content, plus shared helpers that the browse-section
 * tests also use. openLink turns a JS deep-link answer into link data, lets that link's handler
 * start the main activity and builds it. jsAnswersLastRequest answers the newest
 * request-dispatcher event, and withText finds a view by its exact text. The tests cover the React
 * home page, the leaving-soon banner, back with the drawer open, section grids and tabs, the
 * watch-live list, the watchlist rail from the JS store and the offline screen.
 */
package com.selnelix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.JsSide;
import com.selnelix.data.converter.DeepLinkMapper;
import com.selnelix.data.model.DeepLinkData;
import com.selnelix.deeplink.DeepLinkHandlerFactory;
import com.selnelix.downloads.offline.OfflineScreenFragment;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNNavigationModule;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.react.rnModule.RNReduxModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.view.fragment.PagingGridFragment;
import com.sky.skyid.react.RNUserCredentialStorageModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's content, opened as the app's navigation opens it, with JS answering its requests. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The main screen a link opens once JS has answered what it points at. */
    public static MainActivity openLink(String jsAnswer) throws Exception {
        // The JS answer becomes link data, and its type picks the handler that starts the screen
        // for it.
        DeepLinkData link = DeepLinkMapper.map(JsSide.map(jsAnswer));
        new DeepLinkHandlerFactory().getHandler(link.getType()).handleDeepLink(RuntimeEnvironment.getApplication(), link);
        // The handler starts an activity instead of returning one, so the started intent is taken
        // back from the shadow application and built.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // After setup, idling runs what the new screen posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** JS answers the last request the app sent it, and hands back what the request asked for. */
    public static String jsAnswersLastRequest(String answer) throws Exception {
        // The request is read before answering, so the returned text is what was asked even if the
        // answer triggers a newer request.
        String request = JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).toString();
        JsSide.module(RNRequestDispatcherModule.class)
                .handleSuccess(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getInt("requestId"), JsSide.map(answer));
        // Idling lets the answer reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    static Fragment content(MainActivity main) {
        // The fragment in the content container, or null if there is none.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    public static View withText(View view, String text) {
        // contentEquals compares exact text, case included, so HARBOUR LIGHTS does not match
        // Harbour Lights; the search is depth-first and gives null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theHomePageIsTheReactAppInTheContent() {
        // A plain intent with no link opens the React content.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertTrue(content(main) instanceof MainActivity.ReactContent);
        assertEquals("Video", ((ReactRootView) main.findViewById(R.id.react_root_view)).getJSModuleName());
    }

    @Test
    public void theLeavingSoonBannerJsRendersSlidesInOverTheReactPagesOnReturnAndOutWithASection() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ReactRootView banner = screen.get().findViewById(R.id.rct_leaving_soon);
        assertEquals("LeavingSoon", banner.getJSModuleName());
        // Gives the banner a child, as JS rendering it would.
        banner.addView(new View(screen.get()));

        // Pausing hides the banner and resuming shows it again.
        screen.pause();
        assertEquals(View.GONE, banner.getVisibility());
        screen.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A deep-link intent to a section hides the banner, and it stays hidden across the next
        // pause and resume.
        screen.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("DEEP_LINK").putExtra("SECTION_NAVIGATION", "MOVIES").putExtra("ASSET_TYPE", "SECTION"));
        assertEquals(View.GONE, banner.getVisibility());
        screen.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesTheDrawer() {
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);

        // With the drawer open, back does not finish the activity.
        main.onBackPressed();

        assertFalse(main.isFinishing());
    }

    @Test
    public void aSectionLinkShowsTheSectionsGridWithAHeroAndTilesAndATileOpensItsDetailsPage() throws Exception {
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"MOVIES\"}");
        // The toolbar title shows the section name.
        assertEquals("MOVIES", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertTrue(content(main) instanceof PagingGridFragment);

        String request = jsAnswersLastRequest("{\"result\":["
                + "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Harbour Lights\",\"description\":\"A storm\",\"endpoint\":\"/ep/harbour\"},"
                + "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Night Ferry\",\"endpoint\":\"/ep/ferry\"}]}");
        assertTrue(request, request.contains("\"request\":\"getCatalogItems\"") && request.contains("\"sectionNavigation\":\"MOVIES\""));

        RecyclerView grid = main.findViewById(R.id.grid_recycler_view);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // Two items give two children; the first takes the full span count as a hero, and the
        // second takes one span.
        assertEquals(2, grid.getChildCount());
        assertEquals(layout.getSpanCount(), layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        assertTrue(withText(grid, "HARBOUR LIGHTS") != null && withText(grid, "A storm") != null);

        // Clicking the second tile opens the programme details page at its endpoint.
        grid.getChildAt(1).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgrammeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("/ep/ferry", details.getStringExtra(com.selnelix.pdp.BasePdpActivity.EXTRA_ENDPOINT));
    }

    @Test
    public void aGridWhoseRequestJsRefusesStopsItsSpinnerAndShowsNothing() throws Exception {
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"MOVIES\"}");
        // The spinner shows while the request is outstanding.
        assertEquals(View.VISIBLE, main.findViewById(R.id.spinner).getVisibility());

        // JS rejects the request; the grid then hides its spinner and renders no items.
        JsSide.module(RNRequestDispatcherModule.class).handleError(
                JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getInt("requestId"), JsSide.map("{\"errorDetail\":\"down\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.findViewById(R.id.spinner).getVisibility());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.grid_recycler_view)).getChildCount());
    }

    @Test
    public void aSectionWithCategoriesShowsThemAsTabsPastOneThatAsksToBeSkippedAndTracksATabSwitch() throws Exception {
        // Hits are cleared so that index 0 is this test's first hit.
        AnalyticsService.getInstance().clear();
        MainActivity main = openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"MOVIES\"}");
        // Three categories, the first marked skip: all three become tabs, but the pager starts on
        // the second, Comedy, which is tracked as movies:comedy.
        jsAnswersLastRequest("{\"categories\":[{\"title\":\"Highlights\",\"skip\":true},{\"title\":\"Comedy\"},{\"title\":\"Drama\"}]}");

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pages = main.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("movies:comedy", AnalyticsService.getInstance().getHits().get(0).name);
        // The last request is for the Drama page, the page beside the current one.
        String request = jsAnswersLastRequest("{\"result\":[{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Low Tide\",\"endpoint\":\"/ep/tide\"}]}");
        assertTrue(request, request.contains("\"category\":\"Drama\""));
        assertTrue(withText(pages, "LOW TIDE") != null);

        // Selecting the third tab moves the pager and records a tab-selected hit with the tab name
        // in lower case.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        assertEquals("tab selected", hits.get(hits.size() - 1).name);
        assertEquals("drama", hits.get(hits.size() - 1).data.get("tab"));
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void theWatchLiveSectionListsItsChannelsRefreshesThemOnTheMinuteOpensAProgrammesPageAndPlaysAChannelOnNowUpToTheUnpaidDialog() throws Exception {
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        MainActivity main = openLink("{\"type\":\"WATCH_LIVE\",\"sectionNavigation\":\"WATCH_LIVE\",\"endpoint\":\"/ep/live\"}");
        // One channel has no now or next item and the other has both; the same answer is reused
        // for the refresh.
        String twoChannels = "{\"result\":[{\"channelId\":\"film4\",\"channelName\":\"Film Four\"},"
                + "{\"channelId\":\"news24\",\"now\":{\"title\":\"Headlines\",\"isNow\":true,\"endpoint\":\"/ep/head\"},\"next\":{\"title\":\"Weather\"}}]}";
        jsAnswersLastRequest(twoChannels);
        RecyclerView channels = main.findViewById(R.id.watch_live_recycler_view);
        assertEquals(2, channels.getChildCount());
        assertTrue(withText(channels, "Headlines") != null && withText(channels, "Weather") != null);

        // A time-tick broadcast, which the system sends each minute, makes the list ask again with
        // forceRefresh.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        String refresh = jsAnswersLastRequest(twoChannels);
        assertTrue(refresh, refresh.contains("\"forceRefresh\":true"));

        ((View) withText(channels, "Headlines").getParent().getParent()).performClick();
        // The programme click starts the details activity, which is built here so its own request
        // can be answered.
        ProgrammeDetailsActivity page = Robolectric.buildActivity(ProgrammeDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String details = jsAnswersLastRequest("{\"title\":\"Headlines\",\"isAvailable\":true}");
        // In the request's text form the endpoint's slashes are escaped with backslashes.
        assertTrue(details, details.contains("getProgrammeDetails") && details.contains("\\/ep\\/head"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.watch_live_now).getVisibility());
        // The logo button on the second channel, the one with a now item, is shown and plays that
        // channel.
        View logo = channels.getChildAt(1).findViewById(R.id.channel_logo_button);
        assertTrue(logo.isShown());
        logo.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoMetaData channel = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("news24", channel.getChannelId());
        // The channel is played with the main toolbar colour as its primary palette colour.
        assertEquals(main.getResources().getColor(R.color.main_toolbar), channel.getColorPalette().primary());
        // Building the playback preparation activity sends a parental pin check to JS, which JS
        // answers with false.
        Robolectric.buildActivity(PlayBackPreparationActivity.class, play).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JsSide.module(RNParentalPinModule.class).onCheckResult(JsSide.lastEvent(RNParentalPinModule.NAME).getInt("requestId"), false);
        // The dialog may take longer than one idle to appear, so this polls up to 100 times, 20 ms
        // apart (about two seconds), idling the looper each time.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The ** marker shows this message had no label set.
        assertEquals("**Your membership doesn't include this title.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theWatchlistJsOpensShowsItsRailFromTheJsStoreAndAnItemPlays() throws Exception {
        // Cleared so the rail shows only what the JS store publishes below.
        JsSide.forgetSharedRepositories();
        // JS navigates to MyTv with the WATCHLIST section, and the started intent is built as the
        // main screen.
        JsSide.module(RNNavigationModule.class).navigate("MyTv", JsSide.map("{\"section\":\"WATCHLIST\"}"), false, false, false);
        MainActivity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The rail subscribes to the JS store under this selector key.
        assertEquals("mytv.watch_list", JsSide.lastEvent(RNReduxModule.NAME).getString("selectorKey"));

        // The state is published to the subscription the rail registered, found by its id in the
        // last event.
        JsSide.module(RNReduxModule.class).publish(JsSide.array("[{\"subscriptionIdList\":[" + JsSide.lastEvent(RNReduxModule.NAME).getInt("subscriptionId")
                + "],\"state\":[{\"identifier\":\"c-harb\",\"endpoint\":\"/ep/harbour\",\"type\":\"ASSET/PROGRAMME\",\"title\":\"Harbour Lights\"},"
                + "{\"identifier\":\"c-tide\",\"endpoint\":\"/ep/tide\",\"type\":\"ASSET/EPISODE\",\"title\":\"Coastline\",\"episodeTitle\":\"Low Tide\","
                + "\"seasonNumber\":1,\"episodeNumber\":2,\"providerVariantId\":\"pv-7\"}]}]"));
        shadowOf(Looper.getMainLooper()).idle();
        View rail = content(main).requireView();
        // Both store entries become rail items.
        assertEquals(2, ((RecyclerView) rail).getChildCount());

        ((View) withText(rail, "Low Tide").getParent().getParent()).performClick();
        // The episode entry plays with its identifier as content id, its provider variant, and its
        // title as the series name; its episodeTitle is the text that was clicked.
        VideoMetaData played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals("c-tide", played.getContentId());
        assertEquals("pv-7", played.getProviderVariantId());
        assertEquals("Coastline", played.getSeriesName());
    }

    @Test
    public void withNoConnectionTheMainScreenIsTheOfflineScreenWhoseWayToTheDownloadsIsTracked() throws Exception {
        JsSide.forgetSharedRepositories();
        SpsTestSession.start();
        // Stores an OAuth token for an account through the credential storage module; both promise
        // handlers ignore the outcome.
        new RNUserCredentialStorageModule((ReactApplicationContext) JsSide.reactContext()).addOAuthToken("acc-1", "oauth-abc", new PromiseImpl(v -> { }, e -> { }));
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"downloads\":true}");
        // With no active network, the main screen opens offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AnalyticsService.getInstance().clear();

        JsSide.module(RNNavigationModule.class).navigate("MyTv", JsSide.map("{\"section\":\"WATCHLIST\"}"), false, false, false);
        MainActivity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Without a connection the content is the offline screen, even though the watchlist was
        // asked for.
        assertTrue(content(main) instanceof OfflineScreenFragment);

        main.findViewById(R.id.btn_go_to_downloads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first hit is the click, tracked with an offline status and its link details.
        AnalyticsService.Hit click = AnalyticsService.getInstance().getHits().get(0);
        assertEquals("my downloads click", click.name);
        assertEquals("offline", click.data.get("online status"));
        assertEquals("downloads:home::go to downloads:click", click.data.get("link details"));
        // The click starts the main screen again on the DOWNLOADS section, shown as React content.
        MainActivity downloads = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("DOWNLOADS", downloads.getIntent().getStringExtra("SECTION_NAVIGATION"));
        assertTrue(content(downloads) instanceof MainActivity.ReactContent);
    }
}
