/*
 * Tests the player fragment mostly on its own, hosted by the open helpers in a plain
 * FragmentActivity with a direct stream URL. A few tests instead go through the full details-page
 * path from PlayerActivityTest. The tests cover playback and its controls, and errors for an
 * unsupported stream, HDMI output, an empty URL and the Wi-Fi-only setting. They also cover
 * subtitle availability, RNMyTvRefresh events, live title switching and the SPS heartbeat after
 * signing out. The config, feature flags and SPS entitled flag live in shared app objects, so they
 * are put back after each test.
 */
package com.selnelix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.JsSide;
import com.selnelix.NowTVApp;
import com.selnelix.StandIns;
import com.selnelix.error.type.CastErrorType;
import com.selnelix.error.type.ErrorTypes;
import com.selnelix.features.FeatureFlag;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.ReactEventHandler;
import com.selnelix.provider.ReactServices;
import com.selnelix.player.legacy.util.PlayerConfigUtil;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.ui.BaseVideoPlayerControlsView;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.player.sps.request.mapper.StreamRequestMapper;
import com.sky.playerframework.player.addons.externaldisplaycheck.ExternalDisplayCheck;
import com.sky.playerframework.player.addons.externaldisplaycheck.ExternalDisplayCheckFactory;
import com.sky.playerframework.player.addons.externaldisplaycheck.HDMIReceiver;
import com.sky.sps.client.SpsLibrary;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import analytics.service.AnalyticsService;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {

    /**
     * Tests set the config, feature toggles and entitlement through app-wide objects that outlive
     * a single test, so all three are reset here whatever the test did.
     */
    @After
    public void forgetTheConfig() {
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(null);
        FeatureFlag.reset();
        StandIns.set(SpsLibrary.getApi(), "entitled", false);
    }

    private PlayerFragment open(VideoType videoType, long startSeconds) {
        // The section is empty, so nothing section-specific applies to these films.
        return open(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(videoType).setSection("").build(), startSeconds);
    }

    private PlayerFragment open(VideoMetaData meta, long startSeconds) {
        // The params copy the video type from the metadata so the two agree, and always use
        // content id c1. startSeconds is in seconds: 60 starts the stream at 60,000 ms.
        return open(meta, PlayerParams.builder().setUrl("https://cdn.example/film.m3u8").setVideoType(meta.getVideoType())
                .setOvpItem(true).setPlayPosition(startSeconds).setContentId("c1").build());
    }

    private PlayerFragment open(VideoMetaData meta, PlayerParams params) {
        // A plain FragmentActivity hosts the fragment, leaving out the player activity's own steps
        // such as the PIN screen and the window flags.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerFragment fragment = PlayerFragment.newInstance(meta, params, null, null, false, false);
        // commitNow attaches the fragment synchronously, so its view and play state exist when
        // open returns.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void playsTheStreamAndRelaysStateAndPositionThroughTheLegacyBridge() {
        PlayerFragment fragment = open(VideoType.VOD_OTT, 60);

        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        // The user agent is checked by prefix only, so any suffix the config adds is allowed.
        assertTrue(fragment.getPlayerView().getPlayerConfig().getUserAgent().startsWith(PlayerConfigUtil.NEX_USER_AGENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A 60 s start plus 5 looper-seconds gives 65,000 ms.
        assertEquals(65_000L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds());

        fragment.requireView().findViewById(R.id.player_play_pause_button).performClick();
        assertEquals(PlayState.PAUSED, fragment.getPlayState());
        fragment.requireView().findViewById(R.id.player_play_forward_button).performClick();
        // While paused, one forward press adds 10 s, taking 65,000 to 75,000 ms.
        assertEquals(75_000L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds());
    }

    @Test
    public void aSkipFromTheControlsIsTrackedWithThePositionAndTheStreamsLength() throws Exception {
        // Clearing the hits first means only this test's skip can match.
        AnalyticsService.getInstance().clear();
        PlayerFragment fragment = fromDetailsPage();

        fragment.requireView().findViewById(R.id.player_play_forward_button).performClick();

        AnalyticsService.Hit skip = AnalyticsService.getInstance().getHits().stream()
                .filter(hit -> hit.name.equals("skip forward click")).findFirst().orElseThrow(AssertionError::new);
        // The play duration starts with 0:3600:, the position 0 s and the length 3600 s of the
        // hour-long film, and the rest of the string is not checked. The value itself is the
        // failure message, so a mismatch shows what was tracked.
        assertTrue(String.valueOf(skip.data.get("play duration")), String.valueOf(skip.data.get("play duration")).startsWith("0:3600:"));
        assertEquals(10L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds() / 1000);
    }

    /** The player as the app opens it from a film's details page (the user entitled by the test). */
    private static PlayerFragment fromDetailsPage() throws Exception {
        return (PlayerFragment) PlayerActivityTest.playFromDetailsPage().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void whileTheControlsAreHiddenATapOnTheVideoShowsThem() throws Exception {
        PlayerFragment fragment = fromDetailsPage();
        // The overlay is hidden first, so the tap below has to bring it back.
        fragment.hideControlsOverlay();
        View video = fragment.requireView();

        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the view's centre form a tap on the video.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BaseVideoPlayerControlsView.ControlsVisibility.VISIBILITY_SHOW_ALL, fragment.getControlsView().getControlsVisibility());
        assertEquals(View.VISIBLE, fragment.getControlsView().getVisibility());
        // The tap only shows the controls and does not toggle playback.
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
    }

    @Test
    public void aStreamTheLegacyPlayerCannotTakeShowsAnError() {
        // SLE_OTT through this path never starts and reports PLAYBACK_INITIALIZATION_ERROR.
        PlayerFragment fragment = open(VideoType.SLE_OTT, 0);

        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        assertEquals(ErrorTypes.PLAYBACK_INITIALIZATION_ERROR.name(), fragment.getLastError().getErrorCode());
    }

    @Test
    public void anHdmiDisplayStopsPlaybackAndTheCheckIsReleasedWithTheScreen() {
        PlayerFragment fragment = open(VideoType.VOD_OTT, 0);

        // An HDMI_PLUGGED broadcast with state true stops playback with EXTERNAL_DISPLAY_BLOCKED.
        fragment.requireActivity().sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        assertEquals(ErrorTypes.EXTERNAL_DISPLAY_BLOCKED.name(), fragment.getLastError().getErrorCode());
        // Removing the fragment must unregister its HDMIReceiver, so every receiver registered on
        // the application is checked.
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof HDMIReceiver));
    }

    @Test
    public void aDisabledExternalDisplayCheckNeverNotifies() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger notified = new AtomicInteger();
        // With create(false), neither the HDMI broadcast nor a direct checkDisplay call notifies
        // the callback.
        ExternalDisplayCheck check = ExternalDisplayCheckFactory.create(false);
        check.setup(notified::incrementAndGet, activity);
        check.startWatching();

        activity.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true));
        shadowOf(Looper.getMainLooper()).idle();
        check.checkDisplay();

        assertEquals(0, notified.get());
        check.release();
    }

    @Test
    public void aStreamTheCorePlayerCannotOpenShowsTheErrorThePresenterMapsItTo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty URL reaches the core player, which cannot open it.
        PlayerParams params = PlayerParams.builder().setUrl("").setVideoType(VideoType.VOD_OTT).setOvpItem(true).setPlayPosition(0L).build();
        PlayerFragment fragment = PlayerFragment.newInstance(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT)
                .setSection("").build(), params, null, null, false, false);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Draining the looper lets the error, raised after the commit, reach the fragment and its
        // error view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ErrorTypes.PLAYBACK_MEDIA_NOT_FOUND.name(), fragment.getLastError().getErrorCode());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.player_error).getVisibility());
    }

    @Test
    public void draggingTheSeekBarMovesTheCorePlayerThroughThePresenter() {
        PlayerFragment fragment = open(VideoType.VOD_OTT, 60);

        SeekBar seekBar = fragment.requireView().findViewById(R.id.seekbar);
        fragment.getControlsView().onStartTrackingTouch(seekBar);
        // 1,800,000 ms is 30 minutes, and both the player and the seek bar must land there.
        seekBar.setProgress(1_800_000);
        fragment.getControlsView().onStopTrackingTouch(seekBar);

        assertEquals(1_800_000L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds());
        assertEquals(1_800_000, fragment.getControlsView().getSeekBarCurrentValue());
    }

    @Test
    public void withSubtitlesOnAVideoWithoutALanguageHidesTheSubtitleButtonAndOneInALanguageOffersIt() throws Exception {
        // The config gives a subtitle default and the toggle turns subtitles on. A video with no
        // language then hides the button, and one in en shows it.
        JsSide.module(RNConfigModule.class).setConfig(JsSide.map("{\"playerLanguageDefaults\":{\"subtitle\":\"NOWTV\",\"audio\":\"\"}}"));
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"subtitles\":true}");

        PlayerFragment none = open(VideoType.VOD_OTT, 0);
        assertEquals(View.GONE, none.requireView().findViewById(R.id.subtitle_button).getVisibility());

        PlayerFragment english = open(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("")
                .setLanguage("en").build(), 0);
        assertEquals(View.VISIBLE, english.requireView().findViewById(R.id.subtitle_button).getVisibility());
    }

    @Test
    public void withSubtitlesOnAndNoLanguageDefaultsInTheConfigAVideoStillOpens() throws Exception {
        // An empty config has no playerLanguageDefaults. The player must still open, with the
        // subtitle button hidden.
        JsSide.module(RNConfigModule.class).setConfig(JsSide.map("{}"));
        JsSide.module(RNConfigModule.class).setFeatureToggles("{\"subtitles\":true}");

        PlayerFragment fragment = open(VideoType.VOD_OTT, 0);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.subtitle_button).getVisibility());
    }

    private static long myTvRefreshes() {
        // Counts every RNMyTvRefresh event emitted so far. Earlier events are not cleared here, so
        // tests compare the count before and after.
        return DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().stream()
                .filter(event -> event.getKey().equals("RNMyTvRefresh")).count();
    }

    @Test
    public void aStreamThatPlaysHasMyTvRefreshedButADownloadDoesNot() {
        long before = myTvRefreshes();
        open(VideoType.VOD_OTT, 0);
        // A stream that plays adds exactly one refresh.
        assertEquals(before + 1, myTvRefreshes());

        // A download from a local path adds none, so the count stays at before + 1.
        open(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.DOWNLOADS).setSection("")
                .localPath("file:///downloads/film1/manifest.mpd").build(), 0);
        assertEquals(before + 1, myTvRefreshes());
    }

    private static VideoMetaData liveProgramme(long startSeconds, long endSeconds) {
        // Start and end times are epoch seconds, compared with the clock to tell whether the slot
        // is on air.
        return VideoMetaData.defaultBuilder().setTitle("News at Six").setChannelName("Channel One").setVideoType(VideoType.LINEAR_OTT)
                .setSection("").setStartTime(startSeconds).setEndTime(endSeconds).build();
    }

    @Test
    public void aLiveProgrammeKeepsItsTitleWhileOnAirAndGivesWayToTheChannelOnceItsSlotEnds() {
        // From the current time in epoch seconds, one programme runs from 10 minutes ago to 20
        // minutes ahead. The other ended 1 s ago after an hour.
        long now = System.currentTimeMillis() / 1000;
        PlayerFragment onAir = open(liveProgramme(now - 600, now + 1200), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("News at Six", ((TextView) onAir.requireView().findViewById(R.id.player_title)).getText().toString());

        PlayerFragment ended = open(liveProgramme(now - 3600, now - 1), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Channel One", ((TextView) ended.requireView().findViewById(R.id.player_title)).getText().toString());
    }

    @Test
    public void withStreamingRestrictedToWifiAStreamOffWifiIsBlocked() {
        Context app = RuntimeEnvironment.getApplication();
        // Turning the Wi-Fi-only preference on with the test's default network makes the stream
        // refuse to start with WIFI_ONLY.
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preference_key_streaming_over_mobile_data_restricted), true).commit();

        PlayerFragment fragment = open(VideoType.VOD_OTT, 0);

        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        assertEquals("WIFI_ONLY", fragment.getLastError().getErrorCode());
    }

    @Test
    public void aPlayingStreamThatMovesFromMobileDataToWifiShowsNoOfflineError() {
        Context app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Playback starts on a connected mobile network with the Wi-Fi-only preference unchanged.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        PlayerFragment fragment = open(VideoType.VOD_OTT, 0);

        // Wi-Fi then becomes the active network, and CONNECTIVITY_ACTION tells the player about
        // the change.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The switch must leave no error and playback running.
        assertEquals(null, fragment.getLastError());
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
    }

    @Test
    public void aVideoWithoutAColourPaletteThatEndsStillShowsTheWatchSomethingElseButton() {
        PlayerFragment fragment = open(VideoType.VOD_OTT, 0);

        // Playback completion is called directly, with no colour palette in the metadata.
        fragment.onPlaybackComplete(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.player_playback_end_button_overlay).getVisibility());
    }

    @Test
    public void aStreamBlockedOffWifiStaysBlockedWhenTheScreenComesBackFromTheBackground() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preference_key_streaming_over_mobile_data_restricted), true).commit();
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("").build();
        PlayerFragment fragment = PlayerFragment.newInstance(meta, PlayerParams.builder().setUrl("https://cdn.example/film.m3u8")
                .setVideoType(VideoType.VOD_OTT).setOvpItem(true).setPlayPosition(0L).setContentId("c1").build(), null, null, false, false);
        screen.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();

        // After the Wi-Fi block, the screen goes through pause, stop, restart, start and resume.
        // The return must neither restart playback nor clear the WIFI_ONLY error.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        assertEquals("WIFI_ONLY", fragment.getLastError().getErrorCode());
    }

    @Test
    public void anEntitledStreamPlaysUntilSigningOutHasTheSpsHeartbeatStopIt() throws Exception {
        SpsService sps = SpsTestSession.start();
        sps.saveWebOAuthToken("oauth-token");
        StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // A VOD token for c1 is fetched from the new session and mapped to player params, so the
        // stream is an entitled SPS one.
        PlayerParams params = new StreamRequestMapper(VideoType.VOD_OTT).toPlayerParams("c1", sps.getVodToken("c1", "NOWTV").blockingGet());
        // The app's player facade, on the SPS session the test built anew.
        NowTVApp app = NowTVApp.get(RuntimeEnvironment.getApplication());
        app.getFacadeProvider().getPlayerFacade().initialise(app, app.getFacadeProvider().createFacadeConfig(app),
                app.getSpsComponent().getOvpCallsApi(), response -> Unit.INSTANCE);

        PlayerFragment fragment = open(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("").build(), params);
        // While signed in, playback survives 31 looper-seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(PlayState.PLAYING, fragment.getPlayState());

        // Signing out ends the session that the running stream's heartbeat uses.
        sps.logout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        // Within 30 more looper-seconds the heartbeat stops playback with the HEARTBEAT error
        // code.
        assertEquals(CastErrorType.HEARTBEAT.name(), fragment.getLastError().getErrorCode());
    }
}
