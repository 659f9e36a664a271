/*
 * Drives the app's Cast UI through a Robolectric MainActivity: the cast button and its one-time
 * intro overlay, the mini controller, the parental PIN round trip, messages from the receiver, and
 * the error overlay. CastTestDevice.connect selects the receiver route and returns the live
 * CastSession. Tests then push receiver state with RemoteMediaClient.setMediaStatus and call
 * CastTestDevice.idle, so that posted main-looper work runs before the assertions. Because the
 * Cast, media router and CastManager singletons are process-wide, they are cleared before and
 * after every test.
 */
package com.selnelix.cast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.selnelix.JsSide;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.StandIns;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.features.FeatureFlag;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.view.activity.MainActivity;
import com.selnelix.view.activity.PlayBackPreparationActivity;
import com.selnelix.view.activity.RNActivity;
import com.sky.sps.client.SpsLibrary;
import com.sky.vault.VaultFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastUiTest {

    /**
     * The custom namespace that the app and the receiver use for command messages; tests read what
     * the app sent on it and inject receiver messages into it.
     */
    private static final String CHANNEL = "urn:x-cast:com.selnelix.chromecast.cmdchannel";

    private Application app;

    /**
     * Runs after each test so that a connected session or shared CastContext does not carry over
     * into a later test or test class.
     */
    @org.junit.After
    public void leaveNoCastSession() throws Exception {
        CastTestDevice.reset();
    }

    @Before
    public void setUp() throws Exception {
        CastTestDevice.reset();
        FeatureFlag.reset();
        AnalyticsService.getInstance().clear();
        app = RuntimeEnvironment.getApplication();
        // Turns on the chromecast switch and the chromecastOnboarding switch, which the
        // intro-overlay tests rely on. The value is committed before any activity is built, so it
        // is present when the app reads it.
        app.getSharedPreferences("nowtv_preferences", Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"chromecast\":true,\"chromecastOnboarding\":true}").commit();
        // Without the com.google.android.gms package, ShadowGoogleApiAvailability reports
        // SERVICE_MISSING and the Cast UI would not come up.
        CastTestDevice.installPlayServices(app);
        VaultFactory.create("nowtv", app);
    }

    @Test
    public void castButtonIntroOverlayAndConnectionTracking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intro overlay is posted rather than shown during setup, so the looper must run
        // before the decor view is searched.
        CastTestDevice.idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_route_button).getVisibility());
        TextView intro = activity.getWindow().getDecorView().findViewById(R.id.cast_featurehighlight_help_text_header_view);
        assertTrue(intro.getText().toString().contains("Touch to cast to your TV"));

        // Selecting the route is what the app records as the chromecast_connected analytics hit;
        // hasEvent scans every recorded hit.
        CastTestDevice.connect(app);
        assertTrue(hasEvent("chromecast_connected"));
    }

    @Test
    public void introOverlayIsShownOnlyOnce() {
        // The first activity's setup and idle use up the one-time intro, so the second activity's
        // decor view must not contain the header view.
        Robolectric.buildActivity(MainActivity.class).setup();
        CastTestDevice.idle();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        CastTestDevice.idle();

        assertNull(second.getWindow().getDecorView().findViewById(R.id.cast_featurehighlight_help_text_header_view));
    }

    @Test
    public void miniControllerShowsTheCastMediaAndItsDevice() {
        // Connecting before MainActivity is built means the activity starts with a session already
        // present.
        RemoteMediaClient client = CastTestDevice.connect(app).getRemoteMediaClient();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // As these tests use the constructor, the fourth argument carries custom JSON (see
        // askForPin) and the fifth the loading queue item (see the loading-message test).
        client.setMediaStatus(new MediaStatus(media("The Film", "Part 1"), MediaStatus.PLAYER_STATE_PLAYING,
                MediaStatus.IDLE_REASON_NONE, null, null, null));
        CastTestDevice.idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cast_mini_controller).getVisibility());
        // Title and subtitle are joined with ": ", so "The Film" and "Part 1" give "The Film: Part
        // 1".
        assertEquals("The Film: Part 1", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.subtitle_view)).getText().toString().contains("Casting to Living Room TV"));
    }

    /** The receiver asks for the PIN and the mini controller's "Enter PIN" is tapped: the PIN screen it opens. */
    private static ShadowActivity.IntentForResult askForPin(CastSession session, MainActivity activity) throws Exception {
        return askForPin(session, activity, media("Live", ""));
    }

    /**
     * Pushes a paused status whose custom data has shouldShowPin true, and idles so that the mini
     * controller relabels its button. It then taps the button and returns the activity that
     * MainActivity started for a result, or null if nothing was started.
     */
    private static ShadowActivity.IntentForResult askForPin(CastSession session, MainActivity activity, MediaInfo media) throws Exception {
        session.getRemoteMediaClient().setMediaStatus(new MediaStatus(media, MediaStatus.PLAYER_STATE_PAUSED,
                MediaStatus.IDLE_REASON_NONE, new JSONObject("{\"shouldShowPin\":true}"), null, null));
        CastTestDevice.idle();
        // In this state this button shows "Enter PIN", as the first PIN test asserts.
        activity.findViewById(R.id.cc_watch_next_episode_button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pinPromptOpensThePinScreenAndAValidPinIsSentToTheReceiver() throws Exception {
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pinScreen = askForPin(session, activity);

        assertTrue(((TextView) activity.findViewById(R.id.cc_watch_next_episode_button)).getText().toString().contains("Enter PIN"));
        assertEquals(RNActivity.class.getName(), pinScreen.intent.getComponent().getClassName());
        // A RESULT_OK answer whose IS_VALID_PIN extra is true makes the app send
        // "parentalPinSuccess:" on CHANNEL.
        shadowOf(activity).receiveResult(pinScreen.intent, Activity.RESULT_OK, new Intent().putExtra("IS_VALID_PIN", true));

        assertTrue(session.getSentMessages(CHANNEL).contains("parentalPinSuccess:"));
    }

    @Test
    public void theProgrammeTheAppCastsGivesThePinScreenItsCertificate() throws Exception {
        // Gives the test session an OAuth token and sets the API's "entitled" value to true, so
        // that PlayBackPreparationActivity below has what it needs to prepare the programme.
        SpsTestSession.start().saveWebOAuthToken("oauth-token");
        StandIns.set(SpsLibrary.getApi(), "entitled", true);
        // The CastManager instance is created before connect, so the manager already exists when
        // the session starts.
        CastManager.getInstance(app);
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor moves the looper clock forward 1.5 s and runs the tasks scheduled within that
        // time; idle() alone would run only the tasks that are already due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        Robolectric.buildActivity(PlayBackPreparationActivity.class, new Intent(app, PlayBackPreparationActivity.class)
                .putExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA, VideoMetaData.defaultBuilder().setContentId("film1")
                        .setTitle("The Big Film").setVideoType(VideoType.VOD_OTT).setCertificate("12")
                        .setColorPalette(ColorPalette.builder().setPrimary(0xFF1F6FB2).setSecondary(0xFF0B2A4A).build()).build())).setup();
        CastTestDevice.idle();
        // Answers the parental check that the JS module emitted, matched by the requestId taken
        // from its last event; the answer is false.
        JsSide.module(RNParentalPinModule.class).onCheckResult(JsSide.lastEvent(RNParentalPinModule.NAME).getInt("requestId"), false);
        CastTestDevice.idle();

        // Uses the MediaInfo the receiver now holds, that is, what the app cast, rather than the
        // media() helper, so any certificate has to come from the app's load.
        ShadowActivity.IntentForResult pinScreen = askForPin(session, activity, session.getRemoteMediaClient().getMediaInfo());

        // The certificate "12" set on VideoMetaData must arrive in the PROPS bundle of the PIN
        // screen's intent.
        assertEquals("12", pinScreen.intent.getBundleExtra("PROPS").getString("certificate"));
    }

    @Test
    public void aPinScreenAnswerWithoutAValidPinShowsTheWrongPinDialog() throws Exception {
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pinScreen = askForPin(session, activity);

        // An OK result with an empty intent has no IS_VALID_PIN extra. The app treats it as a
        // wrong PIN: it shows the dialog, sends no success message and keeps the session
        // connected.
        shadowOf(activity).receiveResult(pinScreen.intent, Activity.RESULT_OK, new Intent());
        CastTestDevice.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains("That PIN is not right. Please try again."));
        assertTrue(!session.getSentMessages(CHANNEL).contains("parentalPinSuccess:") && session.isConnected());
    }

    @Test
    public void cancelledPinScreenEndsTheCastSession() throws Exception {
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pinScreen = askForPin(session, activity);

        // A cancelled result with no data ends the session instead of showing a dialog.
        shadowOf(activity).receiveResult(pinScreen.intent, Activity.RESULT_CANCELED, null);

        assertTrue(!session.isConnected());
    }

    @Test
    public void receiverMessageHandsTheLoadingItemToLocalPlaybackPreparation() throws Exception {
        // The controller is kept so that the activity can be paused and resumed after connect,
        // which sends it through resume with a session already live.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = controller.pause().resume().get();
        MediaInfo loading = media("Next Film", "");
        // "The Film" is playing and "Next Film" is the queue's loading item, which the loading
        // message should hand over.
        session.getRemoteMediaClient().setMediaStatus(new MediaStatus(media("The Film", ""), MediaStatus.PLAYER_STATE_PLAYING,
                MediaStatus.IDLE_REASON_NONE, null, new MediaQueueItem.Builder(loading).build(), null));
        CastTestDevice.idle();

        // A loading message makes MainActivity start PlayBackPreparationActivity for result with
        // request code 20, passing the loading item's metadata as an extra.
        session.receiveMessage(CHANNEL, "{\"type\":\"loading\"}");
        CastTestDevice.idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayBackPreparationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(20, started.requestCode);
        assertNotNull(started.intent.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA));
    }

    @Test
    public void receiverPlaybackErrorShowsTheHeartbeatDialog() throws Exception {
        CastSession session = CastTestDevice.connect(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // PLAYER_STATE_IDLE with IDLE_REASON_ERROR is the receiver's playback error; MainActivity
        // answers it with its overlay.
        session.getRemoteMediaClient().setMediaStatus(new MediaStatus(media("The Film", ""), MediaStatus.PLAYER_STATE_IDLE,
                MediaStatus.IDLE_REASON_ERROR, null, null, null));
        CastTestDevice.idle();

        assertTrue(activity.isOverlayShown());
    }

    /**
     * Returns on the first hit whose name matches, and returns false when no hits are recorded.
     */
    private static boolean hasEvent(String name) {
        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        for (AnalyticsService.Hit hit : hits) {
            if (hit.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static MediaInfo media(String title, String subtitle) throws RuntimeException {
        MediaMetadata metadata = new MediaMetadata();
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        // The content ID comes from the title's length, so "The Film" gives "content-8", "Next
        // Film" "content-9" and "Live" "content-4". Titles of equal length therefore share an ID.
        metadata.putString("contentID", "content-" + title.length());
        try {
            // Every item gets the same one-hour buffered stream and a custom-data colour palette.
            // The checked JSONException is wrapped, so media() throws only unchecked exceptions.
            return new MediaInfo.Builder("stream-1").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setStreamDuration(3600000)
                    .setMetadata(metadata).setCustomData(new JSONObject("{\"colorPalette\":{\"primary\":\"#112233\"}}")).build();
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
