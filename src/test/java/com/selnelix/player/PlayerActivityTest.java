/*
 * Drives the player screen end to end under Robolectric, with the tests draining the main looper
 * by hand. Most tests reach the player the way the app does. signInEntitled sets up an SPS session
 * and the player facade, and playerIntentFromDetailsPage opens a details page and answers its JS
 * request. The page's play button starts playback preparation, prepared answers the PIN lock check
 * and waits for the player's intent, and open or controller builds the activity from that intent.
 * A few tests build the intent directly with intent(...), and every test checks the fragment's
 * play state, its views, the analytics hits or the next started activity.
 */
package com.selnelix.player;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.JsSide;
import com.selnelix.cast.CastManager;
import com.selnelix.cast.CastTestDevice;
import com.selnelix.NowTVApp;
import com.selnelix.StandIns;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.sky.sps.client.SpsLibrary;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.error.type.PinErrorType;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.view.widget.dialog.SimpleAlertDialog;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import analytics.service.AnalyticsService;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The static helpers playFromDetailsPage, playerIntentFromDetailsPage, signInEntitled and prepared
 * are package-private because PlayerFragmentTest also calls playFromDetailsPage, so narrowing
 * their visibility breaks that class.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * A test-made intent: playback preparation here hands the player no PIN (it asks none) and no
     * resume prompt (it has no bookmark), so the PIN screen and the resume dialog are opened so.
     */
    private static Intent intent(String parentalPin, boolean landscapeLock, boolean restartDialog) {
        // Metadata and params both say VOD_OTT, so the player gets one video type. The section
        // MOVIES matches the section the details-page path uses.
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("MOVIES").build();
        // The params point at a direct CDN URL, not an SPS playout, and ask for a start at 600.
        // The resume-dialog test still expects 0 s after its negative button, so that button does
        // not resume from this position.
        PlayerParams params = PlayerParams.builder().setUrl("https://cdn.example/film.m3u8").setVideoType(VideoType.VOD_OTT)
                .setOvpItem(true).setPlayPosition(600L).build();
        // A null parentalPin opens no PIN screen, as the resume-dialog test shows by reaching
        // PLAYING after the dialog alone. A value such as "18" puts the PIN screen up with that
        // certificate.
        return PlayerActivity.createIntent(RuntimeEnvironment.getApplication(), meta, params, null, parentalPin, landscapeLock, restartDialog);
    }

    /** No receiver from another test: without one the player plays here. */
    @Before
    @After
    public void forgetCast() throws Exception {
        // Running it both before and after each test clears the cast device even when an earlier
        // test failed before its own cleanup. castingFromThePlayerIsTrackedOnAndOff switches cast
        // on, so without this the later tests would start connected.
        CastTestDevice.reset();
    }

    /**
     * Use open when the test only needs the built activity. Use controller when it must drive the
     * lifecycle afterwards.
     */
    private static PlayerActivity open(Intent intent) {
        return controller(intent).get();
    }

    private static ActivityController<PlayerActivity> controller(Intent intent) {
        // setup() runs create, start, post-create, resume and visible in order, so the fragment is
        // attached and resumed when this returns.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Draining the main looper lets work posted during setup, such as starting playback, run
        // before the caller asserts on the play state.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static PlayerFragment fragment(PlayerActivity activity) {
        // The player fragment is expected to sit in the content container. Something else there
        // makes the cast throw ClassCastException, and an empty container returns null.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (PlayerFragment) fragment;
    }

    private static PlayerParentalPinModule pinModule(PlayerActivity activity) {
        // The module is found through the app's current React context, so the React instance must
        // already be running. If getCurrentReactContext() returns null, this chain throws
        // NullPointerException.
        return NowTVApp.get(activity).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(PlayerParentalPinModule.class);
    }

    /**
     * An entitled user (set by this test) plays a film from its details page: the page's play
     * prepares it (JS answers the PIN lock check, the SPS its playout), and the player opens from
     * the intent the app started.
     */
    static PlayerActivity playFromDetailsPage() throws Exception {
        // The empty string adds no extra members to the details JSON, so the film has only the
        // base fields.
        return open(playerIntentFromDetailsPage(""));
    }

    /** The player's intent, for a film whose details JS answers with these members too. */
    static Intent playerIntentFromDetailsPage(String details) throws Exception {
        // Signing in comes first so that the details page, the preparation step and the player all
        // see the new SPS session and the entitlement.
        signInEntitled();
        // The page is opened for endpoint /ep/film1 in section MOVIES. The title, ids and
        // availability only arrive when the JS request below is answered.
        ProgrammeDetailsActivity page = Robolectric.buildActivity(ProgrammeDetailsActivity.class, BasePdpActivity.Companion.createIntent(
                JsSide.app(), ProgrammeDetailsActivity.class, "MOVIES", null, "/ep/film1", null, null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Answers the page's last request-dispatcher event by its requestId. details is spliced in
        // just before the closing brace, so it must start with a comma. For example,
        // ",\"channelName\":\"Film Four\"" turns the end into
        // "\"isAvailable\":true,\"channelName\":\"Film Four\"}". The providerVariantId pv1
        // reappears in the SPS manifest URL asserted by the first test.
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getInt("requestId"),
                JsSide.map("{\"title\":\"The Big Film\",\"contentId\":\"film1\",\"endpoint\":\"/ep/film1\",\"certification\":\"12\","
                        + "\"providerVariantId\":\"pv1\",\"isAvailable\":true" + details + "}"));
        // Draining again lets the page bind the answer before its play button is clicked. Without
        // it the click would act on a page that has no content yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts playback preparation, not the player, so the intent read from the
        // page's shadow is passed on to prepared.
        page.findViewById(R.id.hero_play_btn_container).performClick();
        return prepared(shadowOf(page).getNextStartedActivity());
    }

    /** The user signed in to a new SPS session and entitled by this test, with the app's player facade on that session. */
    static void signInEntitled() throws Exception {
        // Clearing the emitter first means events from earlier tests do not linger among the
        // emitted events that later lookups and counts read.
        DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();
        // Each call builds a new SPS session and stores an OAuth token on it, so entitlement from
        // one test does not carry into the next through an old session.
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        // Marks the SPS API as entitled. PlayerFragmentTest's @After sets the same flag back to
        // false.
        StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The app's player facade, on the SPS session the test built anew, as the app's start-up step does.
        NowTVApp app = JsSide.app();
        // The last argument is a callback that ignores the response and returns Kotlin's Unit
        // value.
        app.getFacadeProvider().getPlayerFacade().initialise(app, app.getFacadeProvider().createFacadeConfig(app),
                app.getSpsComponent().getOvpCallsApi(), response -> Unit.INSTANCE);
    }

    /** Playback preparation from the app's intent: JS answers the PIN lock check; the player's intent it then starts. */
    static Intent prepared(Intent preparation) throws Exception {
        // Setup and a drained looper let the preparation activity emit its parental-PIN event
        // before that event is looked up.
        Robolectric.buildActivity(PlayBackPreparationActivity.class, preparation).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // JS answers the last parental-PIN event with false. The player on this path then opens
        // without a PIN screen, unlike intent("18", ...).
        JsSide.module(RNParentalPinModule.class).onCheckResult(JsSide.lastEvent(RNParentalPinModule.NAME).getInt("requestId"), false);
        Intent player = null;
        // Each round sleeps 20 ms of real time and then drains the main looper, stopping at the
        // first started activity. That caps the wait at 500 rounds, about 10 s. If nothing starts
        // in that time, null is returned.
        for (int i = 0; i < 500 && player == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns from the application's queue.
            // Each started activity is therefore seen once, and later reads only see newer starts.
            player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return player;
    }

    @Test
    public void anEntitledUserPlaysAFilmFromItsDetailsPageInASecurePlayerOnTheSpsStream() throws Exception {
        PlayerActivity activity = playFromDetailsPage();

        PlayerFragment fragment = fragment(activity);
        // Playback has started without any further looper time, since open already drained the
        // looper.
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        // next best actions are not offered (their switch is off): no button opens them
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.nba_detached_expand_button).getVisibility());
        // The media locator is the SPS playout URL built around providerVariantId pv1 from the
        // details JSON, not a CDN URL, which shows that the stream came through SPS.
        assertEquals("https://sps.example/vod/pv1/NOWTV/manifest.mpd", fragment.getPlayerView().getPlaybackParams().getMediaLocator());
        // FLAG_SECURE is one bit of the window flags, so it is masked out instead of comparing the
        // whole value.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    private static AnalyticsService.Hit hit(String name) {
        // reduce keeps the second of each pair, so the last hit with that name wins. Tests that
        // track the same name twice, such as click on and then off, read the newest one. No match
        // throws AssertionError naming the event, so calling hit is itself an assertion.
        return AnalyticsService.getInstance().getHits().stream().filter(hit -> hit.name.equals(name)).reduce((first, last) -> last)
                .orElseThrow(() -> new AssertionError("not tracked: " + name));
    }

    /** JS answers the player's last request of that name, once the player has made it. */
    private static void jsAnswers(String request, String json) throws Exception {
        // Waits up to 15 looper-seconds for the player to make the request, stopping as soon as it
        // exists. If it never appears, lastRequest returns null on the next line and getInt throws
        // NullPointerException.
        for (int i = 0; i < 15 && JsSide.lastRequest(request) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(JsSide.lastRequest(request).getInt("requestId"), JsSide.map(json));
    }

    /** The film from its details page, dragged to 15 s before its end: the binge overlay cues up the episode JS names next. */
    private static PlayerFragment nextEpisodeCuedUp() throws Exception {
        PlayerFragment fragment = fragment(playFromDetailsPage());
        SeekBar seekBar = fragment.requireView().findViewById(R.id.seekbar);
        // Wrapping setProgress in start and stop tracking makes the controls handle it as a user
        // drag, which seeks the player.
        fragment.getControlsView().onStartTrackingTouch(seekBar);
        // The seek bar counts milliseconds, with a maximum of 3,600,000 for this film as the
        // presenter test checks. So 3,585,000 is 15 s before the end, which is what triggers the
        // next-episode request.
        seekBar.setProgress(3_585_000);
        fragment.getControlsView().onStopTrackingTouch(seekBar);
        jsAnswers("getNextEpisode", "{\"result\":{\"title\":\"The Show\",\"episodeTitle\":\"The Return\",\"seasonNumber\":2,\"contentId\":\"ep2\"}}");
        // Gives the binge overlay up to 5 looper-seconds to be added, ending early once it exists.
        // If it never appears, the fragment is returned without it, and callers that look it up
        // get null.
        for (int i = 0; i < 5 && fragment.getControlsView().findViewById(R.id.binge_overlay) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return fragment;
    }

    @Test
    public void aPlayerRecreatedByAConfigurationChangeGoesOnPlaying() throws Exception {
        ActivityController<PlayerActivity> controller = controller(playerIntentFromDetailsPage(""));

        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment is fetched again from controller.get() rather than reused.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.PLAYING, fragment(controller.get()).getPlayState());
    }

    @Test
    public void nearTheEndTheCuedUpEpisodeIsShownAndPlaysByItselfBothTracked() throws Exception {
        // Clearing the hits first means only the cue-up events of this run can match.
        AnalyticsService.getInstance().clear();
        nextEpisodeCuedUp();
        // The hit carries the content id of the film now playing, film1, not the cued episode ep2.
        assertEquals("film1", hit("cue up shown").data.get("content id"));

        // Twelve looper-seconds with no tap let the overlay move on by itself, which is tracked as
        // autoplay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals("film1", hit("cue up autoplay").data.get("content id"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next episode goes through playback preparation again, so its intent carries ep2 in
        // the metadata extra.
        assertEquals("ep2", ((VideoMetaData) next.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA)).getContentId());
    }

    @Test
    public void aTapOnTheCuedUpEpisodePlaysItNowAsTheViewersChoice() throws Exception {
        AnalyticsService.getInstance().clear();
        PlayerFragment fragment = nextEpisodeCuedUp();

        fragment.getControlsView().findViewById(R.id.binge_overlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No autoplay hit shows that the tap played the episode before the overlay could, and that
        // only the click was tracked.
        assertTrue(AnalyticsService.getInstance().getHits().stream().noneMatch(hit -> hit.name.equals("cue up autoplay")));
        assertEquals("film1", hit("cue up click").data.get("content id"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ep2", ((VideoMetaData) next.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA)).getContentId());
    }

    @Test
    public void theBingeOverlaysCarouselShowsWhatIsUpNext() throws Exception {
        PlayerFragment fragment = nextEpisodeCuedUp();

        // The trailers are given in JSON order, and the assertion below shows that the carousel
        // keeps that order, with Red Canyon at position 0.
        jsAnswers("getBingeContent", "{\"result\":{\"trailers\":["
                + "{\"title\":\"Red Canyon\",\"images\":{\"backgroundUrl\":\"\"},\"mainTitleInfo\":{\"contentId\":\"film3\",\"uuid\":\"u3\"}},"
                + "{\"title\":\"Night Train\",\"images\":{\"backgroundUrl\":\"\"},\"mainTitleInfo\":{\"contentId\":\"film2\",\"uuid\":\"u2\"}}]}}");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView carousel = fragment.getControlsView().findViewById(R.id.binge_carousel);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertEquals("Red Canyon", ((TextView) carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.binge_carousel_title))
                .getText().toString());
    }

    @Test
    public void castingFromThePlayerIsTrackedOnAndOff() throws Exception {
        // Cast is switched on before the player opens, and hits are cleared afterwards, so only
        // the connect and end-session clicks are counted.
        CastTestDevice.switchCastOn(RuntimeEnvironment.getApplication());
        playFromDetailsPage();
        AnalyticsService.getInstance().clear();

        CastTestDevice.connect(RuntimeEnvironment.getApplication());
        // Two looper-seconds let the connection reach the player and be tracked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // hit returns the newest click, so the same event name is read for on here and for off
        // below.
        assertEquals("chromecast:on", hit("click").data.get("link details"));

        CastManager.getInstance(RuntimeEnvironment.getApplication()).endSession();
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the session from the cast manager, not from a player button, is still tracked as
        // a click.
        assertEquals("chromecast:off", hit("click").data.get("link details"));
    }

    @Test
    public void theSubtitleButtonTurnsTheSubtitlesOnAndOffAndTracksBoth() throws Exception {
        AnalyticsService.getInstance().clear();
        PlayerFragment fragment = fragment(playFromDetailsPage());
        View button = fragment.requireView().findViewById(R.id.subtitle_button);
        // The button starts gone with the default config, yet the clicks below still reach it,
        // because performClick runs the listener whatever the visibility.
        assertEquals(View.GONE, button.getVisibility());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isSelected());
        // The cast to the OVP engine exposes the chosen subtitle language. A non-null value means
        // a track was turned on.
        assertNotNull(((com.selnelix.player.engine.OvpPlayer) fragment.getPlayer()).getSubtitleLanguage());
        // hit throws when the event was not tracked, so this call is the assertion.
        hit("subtitle on");

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isSelected());
        assertNull(((com.selnelix.player.engine.OvpPlayer) fragment.getPlayer()).getSubtitleLanguage());
        hit("subtitle off");
    }

    @Test
    public void withNextBestActionsOnATapSelectsAndTracksAMenuAndASecondTapClosesItBringingTheControlsBack() throws Exception {
        // Feature toggles are stored as JSON in the app preferences before the player opens. With
        // playerNba true, next best actions are offered, unlike the first test, where their expand
        // button is gone.
        RuntimeEnvironment.getApplication().getSharedPreferences("nowtv_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"playerNba\":true}").commit();
        AnalyticsService.getInstance().clear();
        // The extra channelName member reaches the player through the details JSON and comes back
        // in the click hit below.
        PlayerFragment fragment = fragment(open(playerIntentFromDetailsPage(",\"channelName\":\"Film Four\"")));
        jsAnswers("getRecommendations", "{\"recommendations\":[{\"title\":\"Red Canyon\",\"contentId\":\"film3\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup nba = fragment.getControlsView().findViewById(R.id.player_nba_controls);
        // The child index comes from the controls view's getNbaButtonPosition, not a fixed layout
        // position, so a change in button order keeps this lookup right.
        View moreLikeThis = nba.getChildAt(fragment.getControlsView().getNbaButtonPosition(3));
        assertEquals(View.VISIBLE, moreLikeThis.getVisibility());

        moreLikeThis.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(moreLikeThis.isSelected());
        // The channel name is tracked in lower case, so Film Four is recorded as film four.
        assertEquals("film four", hit("click").data.get("channel name"));
        assertTrue(String.valueOf(hit("click").data.get("link details")).startsWith("next-best-action:"));
        View playPause = fragment.requireView().findViewById(R.id.player_play_pause_button);
        // While a menu is open the play/pause button is hidden, and it returns once the second tap
        // closes the menu.
        assertEquals(View.GONE, playPause.getVisibility());

        moreLikeThis.performClick();
        // A second of looper time lets the closing run before the button states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(moreLikeThis.isSelected());
        assertEquals(View.VISIBLE, playPause.getVisibility());
    }

    @Test
    public void theControlsTakeTheVideosColours() throws Exception {
        PlayerFragment fragment = fragment(open(playerIntentFromDetailsPage(",\"colorPalette\":{\"primary\":\"#FF8800\",\"secondary\":\"#112233\"}")));

        // The primary colour #FF8800 becomes the colour int 0xFFFF8800 with full alpha, and the
        // current-time text takes it.
        assertEquals(0xFFFF8800, ((TextView) fragment.requireView().findViewById(R.id.player_current_time)).getCurrentTextColor());
    }

    @Test
    public void aKidsVideoGetsTheKidsControls() throws Exception {
        // The kids path runs from the main screen, not a details page. It opens the KIDS section
        // and answers its JS request with one series holding one episode classified KIDS. Clicking
        // that episode's row then starts playback preparation.
        signInEntitled();
        com.selnelix.view.activity.MainActivity main = com.selnelix.view.activity.MainScreenTest.openLink("{\"type\":\"SECTION\",\"sectionNavigation\":\"KIDS\"}");
        com.selnelix.view.activity.MainScreenTest.jsAnswersLastRequest("{\"result\":[{\"title\":\"Puddle Town\",\"catalogueType\":\"CATALOGUE/SERIES\",\"endpoint\":\"/ep/puddle\",\"seasons\":[{\"episodes\":["
                + "{\"title\":\"Muddy Boots\",\"contentId\":\"e1\",\"providerVariantId\":\"pv1\",\"number\":1,\"classification\":\"KIDS\"}]}]}]}");
        ((View) com.selnelix.view.activity.MainScreenTest.withText(main.findViewById(R.id.content_container), "Muddy Boots").getParent()).performClick();

        // prepared answers the PIN check exactly as on the details-page path, so only the content
        // decides which controls appear.
        PlayerFragment fragment = fragment(open(prepared(shadowOf(main).getNextStartedActivity())));

        // The kids controls show as the bottom controls container taking the kids height
        // dimension.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.player_bottom_control_kids),
                fragment.requireView().findViewById(R.id.player_bottom_controls_container).getLayoutParams().height);
    }

    @Test
    public void theContinueWatchingFlagAsksToResumeOrStartOver() {
        // No PIN and the restart dialog on, so playback waits, stopped, for the dialog's answer.
        PlayerActivity activity = open(intent(null, false, true));

        PlayerFragment fragment = fragment(activity);
        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        fragment.getResumeDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        // Dividing by 1000 lets a sub-second start pass, as long as playback began from the start
        // and not from 600.
        assertEquals(0L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds() / 1000);
    }

    @Test
    public void pinProtectedContentPlaysOnlyAfterTheRightPin() {
        PlayerActivity activity = open(intent("18", false, false));
        PlayerFragment fragment = fragment(activity);
        ReactRootView pinView = activity.findViewById(R.id.rct_parental_pin);
        assertEquals("ParentalPinScreen", pinView.getJSModuleName());
        // The certificate passed to the intent reaches the PIN screen's React properties
        // unchanged.
        assertEquals("18", pinView.getAppProperties().getString("certificate"));
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        PlayerParentalPinModule module = pinModule(activity);
        // A wrong PIN with the screen kept open shows an alert dialog and keeps playback stopped.
        module.onPinResult(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SimpleAlertDialog.TAG));
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        // The right PIN is followed by the dismissal. After both, playback runs and the PIN view
        // is removed from the activity.
        module.onPinResult(true, false);
        module.onPinDismissed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        assertNull(activity.findViewById(R.id.rct_parental_pin));
    }

    @Test
    public void closingThePinScreenWithoutTheRightPinClosesThePlayer() {
        PlayerActivity activity = open(intent("18", false, false));

        // A wrong PIN with the screen closed finishes the activity without ever playing.
        pinModule(activity).onPinResult(false, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.STOPPED, fragment(activity).getPlayState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePresenterPlaysTheVideoWithItsProgressAndPausesItFromTheControls() throws Exception {
        PlayerFragment fragment = fragment(playFromDetailsPage());
        assertEquals(PlayState.PLAYING, fragment.getPlayState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The film is an hour long, 3,600,000 ms, and 3 looper-seconds move the seek bar to 3 s.
        assertEquals(3_600_000, fragment.getControlsView().getSeekBarMaxValue());
        assertEquals(3, fragment.getControlsView().getSeekBarCurrentValue() / 1000);

        // The position is read right after the pause, and 3 more looper-seconds must not move it.
        fragment.requireView().findViewById(R.id.player_play_pause_button).performClick();
        long position = fragment.getPlayerView().getCurrentContentPositionInMilliseconds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PlayState.PAUSED, fragment.getPlayState());
        assertEquals(position, fragment.getPlayerView().getCurrentContentPositionInMilliseconds());
    }

    @Test
    public void leavingThePlayerStopsItsStreamAndComingBackPlaysOnFromWhereItStopped() throws Exception {
        ActivityController<PlayerActivity> controller = controller(playerIntentFromDetailsPage(""));
        // Five seconds of play give a position to come back to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PlayerFragment fragment = fragment(controller.get());

        // Pausing and stopping the activity stops the stream, not just playback.
        controller.pause().stop();
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        // Restart and resume play on from 5 s, so stopping kept the position instead of starting
        // the film over.
        assertEquals(5, fragment.getPlayerView().getCurrentContentPositionInMilliseconds() / 1000);
    }
}
