/*
 * Robolectric tests of PlayBackPreparationActivity from the PIN-lock check through to a started
 * PlayerActivity, a cast, or an error dialog. setUp switches Cast on with no receiver, starts an
 * SPS session holding a web OAuth token, and sets an empty app config. prepare opens the screen
 * and answers the JS PIN-lock check. awaitPlayer then polls until a player starts or a dialog
 * shows, and tests read the PlayerParams, metadata and PIN extras from the started intent.
 */
package com.selnelix.playback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.selnelix.NowTVApp;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.PlayerActivity;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.google.android.gms.cast.framework.CastSession;
import com.selnelix.cast.CastManager;
import com.selnelix.cast.CastTestDevice;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.sky.sps.client.SpsLibrary;

import java.time.Duration;

import eu.sky.atlas.prod.es.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaybackPreparationTest {

    /**
     * Resets the test Cast device so a connected session from one test does not redirect playback
     * in the next.
     */
    @org.junit.After
    public void leaveNoCastSession() throws Exception {
        CastTestDevice.reset();
    }

    @Before
    public void setUp() throws Exception {
        // A device with Play services and Cast on, but no receiver connected: playback is local.
        CastTestDevice.switchCastOn(RuntimeEnvironment.getApplication());
        // The saved token lets the preparation step ask SPS for a playout.
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(Arguments.createMap());
    }

    private static VideoMetaData.Builder film(VideoType type) {
        return VideoMetaData.defaultBuilder().setContentId("film1").setTitle("The Big Film").setVideoType(type);
    }

    /** Opens the preparation screen; JS answers the PIN lock check. */
    private static PlayBackPreparationActivity prepare(VideoMetaData meta, boolean pinLocked) {
        // Building the screen sends a PIN-lock check to JS, which prepare answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackPreparationActivity.class)
                .putExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA, meta);
        PlayBackPreparationActivity activity = Robolectric.buildActivity(PlayBackPreparationActivity.class, intent).setup().get();
        // Runs the posted start work so the PIN module has emitted its check before it is
        // answered.
        shadowOf(Looper.getMainLooper()).idle();
        // The requestId comes from the last event the PIN module emitted, so the answer matches
        // the check this screen just made. pinLocked true leads to the locked message.
        module(RNParentalPinModule.class).onCheckResult(lastEvent(RNParentalPinModule.NAME).getInt("requestId"), pinLocked);
        return activity;
    }

    /** The player started, or the dialog shown, once the SPS answer has come back from its thread. */
    private static Intent awaitPlayer() throws InterruptedException {
        // Up to 500 rounds of idling and a 20 ms sleep, about 10 s real time, while the SPS answer
        // arrives from its thread. getNextStartedActivity consumes the intent, so a second call
        // finds only a later start. It returns null when a dialog shows without a start, or on
        // timeout.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null || shownMessage() != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static String shownMessage() {
        // Null when there is no dialog or the latest one is no longer showing. Otherwise it reads
        // the standard message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anEntitledStreamOpensThePlayerWithTheVideoAndTheSpsPlayout() throws Exception {
        // Sets the SPS API's entitled field to true so the playout request succeeds.
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        PlayBackPreparationActivity activity = prepare(film(VideoType.VOD_OTT).build(), false);

        Intent player = awaitPlayer();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("film1", ((VideoMetaData) player.getParcelableExtra("BUNDLE_VIDEO_META_DATA")).getContentId());
        PlayerParams params = player.getParcelableExtra("BUNDLE_PLAYBACK_PARAMS");
        // Expected values: the URL from the SPS playout, VOD_OTT, an OVP item, and the screen
        // finishing once the player is started.
        assertEquals("https://sps.example/vod/film1/NOWTV/manifest.mpd", params.getUrl());
        assertEquals(VideoType.VOD_OTT, params.getVideoType());
        assertTrue(params.isOvpItem());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPreparationScreenRecreatedWhileItWaitsStillOpensThePlayer() throws Exception {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackPreparationActivity.class)
                .putExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA, film(VideoType.VOD_OTT).build());
        // The screen is recreated before the PIN check is answered; the answer still leads to the
        // player.
        Robolectric.buildActivity(PlayBackPreparationActivity.class, intent).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        module(RNParentalPinModule.class).onCheckResult(lastEvent(RNParentalPinModule.NAME).getInt("requestId"), false);

        assertEquals(PlayerActivity.class.getName(), awaitPlayer().getComponent().getClassName());
    }

    @Test
    public void anUnpaidStreamShowsTheNotEntitledErrorAndOpensNoPlayer() throws Exception {
        // Without entitled set, the not-entitled dialog shows, so awaitPlayer returns null because
        // the dialog is up and no player started.
        prepare(film(VideoType.LINEAR_OTT).channelId("channel1").build(), false);

        assertNull(awaitPlayer());
        assertEquals("**Your membership doesn't include this title.", shownMessage());
    }

    /** The kids warning shown before the first download plays, answered with the given button. */
    private static void answerKidsWarning(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        // The kids warning must be the showing dialog before the chosen button is pressed. The
        // following idle lets that choice take effect.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_kids_playback_warning), shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDownloadPlaysItsLocalCopyWithoutAnSpsPlayoutRequest() throws Exception {
        // A download plays its local path. Its params are not an OVP item, since no SPS playout is
        // asked for.
        prepare(film(VideoType.DOWNLOADS).localPath("file:///downloads/film1/manifest.mpd").build(), false);
        answerKidsWarning(DialogInterface.BUTTON_POSITIVE);

        Intent player = awaitPlayer();
        PlayerParams params = player.getParcelableExtra("BUNDLE_PLAYBACK_PARAMS");
        assertEquals("file:///downloads/film1/manifest.mpd", params.getUrl());
        assertEquals(VideoType.DOWNLOADS, params.getVideoType());
        assertFalse(params.isOvpItem());
    }

    @Test
    public void aDownloadAboveTheParentalRatingAsksForThePinAfterTheKidsWarningInsteadOfPlaying() throws Exception {
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(map("{\"parentalAgeRatings\":{\"1\":\"U\",\"2\":\"12\",\"3\":\"18\"}}"));
        NowTVApp.get(RuntimeEnvironment.getApplication()).getSpsComponent().getSpsService().saveMinimumParentalAgeRating("12");
        prepare(film(VideoType.DOWNLOADS).setSeriesId("18").localPath("file:///downloads/film1/manifest.mpd").build(), false);
        answerKidsWarning(DialogInterface.BUTTON_POSITIVE);

        assertEquals("getParentalControl", lastEvent(RNRequestDispatcherModule.REQUEST_EVENT).getString("request"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aShortformVideoPlaysFromThePlayoutJsAnswers() throws Exception {
        prepare(film(VideoType.CLIP).contentType(ContentType.TYPE_ASSET_SHORTFORM).build(), false);
        ReadableMap request = null;
        // Earlier tests' requests are still among the events: wait for this one.
        for (int i = 0; i < 500 && (request == null || !"getShortformVideoPlayoutDetails".equals(request.getString("request"))); i++) {
            Thread.sleep(20);
            request = lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        }
        module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"),
                map("{\"streamUrl\":\"https://cdn.example/clip1.m3u8\",\"assetId\":\"clip1\"}"));

        PlayerParams params = awaitPlayer().getParcelableExtra("BUNDLE_PLAYBACK_PARAMS");
        assertEquals("https://cdn.example/clip1.m3u8", params.getUrl());
        assertEquals(VideoType.CLIP, params.getVideoType());
    }

    @Test
    public void aPinFromThePinScreenAsksForTheChannelAgainWithThePinOverride() throws Exception {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The first player comes from the live SPS playout for channel1. A PIN result with code
        // 435 is then sent to the screen's first fragment.
        PlayBackPreparationActivity activity = prepare(film(VideoType.LINEAR_OTT).channelId("channel1").build(), false);
        assertEquals("https://sps.example/live/channel1/NOWTV/manifest.mpd",
                ((PlayerParams) awaitPlayer().getParcelableExtra("BUNDLE_PLAYBACK_PARAMS")).getUrl());

        activity.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(435, android.app.Activity.RESULT_OK, new Intent().putExtra("RESULT_PIN_KEY", "1234"));

        Intent player = awaitPlayer();
        PlayerParams params = player.getParcelableExtra("BUNDLE_PLAYBACK_PARAMS");
        // After the PIN the channel is asked for again, and the second player gets a different
        // live URL, is live, and carries the PIN as BUNDLE_PARENTAL_PIN.
        assertEquals("https://sps.example/live/channel1/manifest.mpd", params.getUrl());
        assertTrue(params.isLive());
        assertEquals("1234", player.getStringExtra("BUNDLE_PARENTAL_PIN"));
    }

    @Test
    public void nothingPlaysWhenTheAppConfigDisallowsPlayback() throws Exception {
        WritableMap config = Arguments.createMap();
        // With playbackAllowed false in the app config, the entitled stream still shows the
        // unavailable message and no player.
        config.putBoolean("playbackAllowed", false);
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(config);
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        prepare(film(VideoType.VOD_OTT).build(), false);

        assertNull(awaitPlayer());
        assertEquals("**Playback isn't available in this app.", shownMessage());
    }

    @Test
    public void withAReceiverConnectedTheVideoIsCastInsteadOfOpeningThePlayer() throws Exception {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The CastManager is created before the receiver connects. The 1500 ms idle lets the
        // session callbacks run before the screen opens.
        CastManager.getInstance(RuntimeEnvironment.getApplication());
        CastSession session = CastTestDevice.connect(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        PlayBackPreparationActivity activity = prepare(film(VideoType.VOD_OTT).setColorPalette(
                ColorPalette.builder().setPrimary(0xFF1F6FB2).setSecondary(0xFF0B2A4A).build()).build(), false);
        shadowOf(Looper.getMainLooper()).idle();

        // The connected session receives the media with content id film1. The screen finishes
        // without starting any activity.
        assertEquals("film1", session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void nothingPlaysWhilePinEntryIsLocked() throws Exception {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The PIN-lock check is answered as locked, so the locked message shows and no player
        // starts.
        prepare(film(VideoType.VOD_OTT).build(), true);

        assertNull(awaitPlayer());
        assertEquals("**Parental PIN entry is locked for now. Please try again later.", shownMessage());
    }
}
