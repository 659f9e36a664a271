package com.selnelix.player;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.selnelix.JsSide;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static Intent intent(String parentalPin, boolean landscapeLock, boolean restartDialog) {
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("MOVIES").build();
        PlayerParams params = PlayerParams.builder().setUrl("https://cdn.example/film.m3u8").setVideoType(VideoType.VOD_OTT)
                .setOvpItem(true).setPlayPosition(600L).build();
        return PlayerActivity.createIntent(RuntimeEnvironment.getApplication(), meta, params, null, parentalPin, landscapeLock, restartDialog);
    }

    private static PlayerActivity open(Intent intent) {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static PlayerFragment fragment(PlayerActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (PlayerFragment) fragment;
    }

    private static PlayerParentalPinModule pinModule(PlayerActivity activity) {
        return NowTVApp.get(activity).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(PlayerParentalPinModule.class);
    }

    /**
     * An entitled user (set by this test) plays a film from its details page: the page's play
     * prepares it (JS answers the PIN lock check, the SPS its playout), and the player opens from
     * the intent the app started.
     */
    static PlayerActivity playFromDetailsPage() throws Exception {
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The app's player facade, on the SPS session the test built anew, as the app's start-up step does.
        NowTVApp app = JsSide.app();
        app.getFacadeProvider().getPlayerFacade().initialise(app, app.getFacadeProvider().createFacadeConfig(app),
                app.getSpsComponent().getPlaybackCatalog(), response -> Unit.INSTANCE);
        ProgrammeDetailsActivity page = Robolectric.buildActivity(ProgrammeDetailsActivity.class, BasePdpActivity.Companion.createIntent(
                JsSide.app(), ProgrammeDetailsActivity.class, "MOVIES", null, "/ep/film1", null, null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getInt("requestId"),
                JsSide.map("{\"title\":\"The Big Film\",\"contentId\":\"film1\",\"endpoint\":\"/ep/film1\",\"certification\":\"12\","
                        + "\"providerVariantId\":\"pv1\",\"isAvailable\":true}"));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.hero_play_btn_container).performClick();
        Robolectric.buildActivity(PlayBackPreparationActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JsSide.module(RNParentalPinModule.class).onCheckResult(JsSide.lastEvent(RNParentalPinModule.NAME).getInt("requestId"), false);
        Intent player = null;
        for (int i = 0; i < 500 && player == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return open(player);
    }

    @Test
    public void anEntitledUserPlaysAFilmFromItsDetailsPageInASecurePlayerOnTheSpsStream() throws Exception {
        PlayerActivity activity = playFromDetailsPage();

        PlayerFragment fragment = fragment(activity);
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        assertEquals("https://sps.example/vod/pv1/NOWTV/manifest.mpd", fragment.getPlayerView().getPlaybackParams().getMediaLocator());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void theContinueWatchingFlagAsksToResumeOrStartOver() {
        PlayerActivity activity = open(intent(null, false, true));

        PlayerFragment fragment = fragment(activity);
        assertEquals(PlayState.STOPPED, fragment.getPlayState());
        fragment.getResumeDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        assertEquals(0L, fragment.getPlayerView().getCurrentContentPositionInMilliseconds() / 1000);
    }

    @Test
    public void pinProtectedContentPlaysOnlyAfterTheRightPin() {
        PlayerActivity activity = open(intent("18", false, false));
        PlayerFragment fragment = fragment(activity);
        ReactRootView pinView = activity.findViewById(R.id.rct_parental_pin);
        assertEquals("ParentalPinScreen", pinView.getJSModuleName());
        assertEquals("18", pinView.getAppProperties().getString("certificate"));
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        PlayerParentalPinModule module = pinModule(activity);
        module.onPinResult(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SimpleAlertDialog.TAG));
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        module.onPinResult(true, false);
        module.onPinDismissed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        assertNull(activity.findViewById(R.id.rct_parental_pin));
    }

    @Test
    public void closingThePinScreenWithoutTheRightPinClosesThePlayer() {
        PlayerActivity activity = open(intent("18", false, false));

        pinModule(activity).onPinResult(false, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayState.STOPPED, fragment(activity).getPlayState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePresenterPlaysTheIntentsVideoWithItsProgressAndPausesItFromTheControls() {
        PlayerFragment fragment = fragment(open(intent(null, false, false)));
        assertEquals(PlayState.PLAYING, fragment.getPlayState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3_600_000, fragment.getControlsView().getSeekBarMaxValue());
        assertEquals(603, fragment.getControlsView().getSeekBarCurrentValue() / 1000);

        fragment.requireView().findViewById(R.id.player_play_pause_button).performClick();
        long position = fragment.getPlayerView().getCurrentContentPositionInMilliseconds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PlayState.PAUSED, fragment.getPlayState());
        assertEquals(position, fragment.getPlayerView().getCurrentContentPositionInMilliseconds());
    }

    @Test
    public void leavingThePlayerStopsItsStreamAndComingBackPlaysOnFromWhereItStopped() {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent(null, false, false)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PlayerFragment fragment = fragment(controller.get());

        controller.pause().stop();
        assertEquals(PlayState.STOPPED, fragment.getPlayState());

        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
        assertEquals(605, fragment.getPlayerView().getCurrentContentPositionInMilliseconds() / 1000);
    }
}
