/*
 * Exercises CastManager, CastMediaInfoFactory, CastHelper and the Chromecast repositories against
 * a cast device simulated by CastTestDevice. setUp resets that device and the feature flags,
 * writes a featureToggles preference with chromecast on, installs Play Services and creates the
 * vault. The After method resets the device again so that no cast session outlives a test. Each
 * test connects a session, sends commands or loads through CastManager, and idles the device or
 * main looper before checking the command-channel messages, the remote media client's state or the
 * values the repositories emitted.
 */
package com.selnelix.cast;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;
import com.selnelix.cast.error.OvpException;
import com.selnelix.cast.mediainfo.CastMediaInfoFactory;
import com.selnelix.cast.mediainfo.request.CastMediaRequest;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.data.chromecast.ChromecastConnectionStateRepositoryImpl;
import com.selnelix.data.chromecast.IsHDReadyChromecastRepositoryImpl;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources;
import com.selnelix.features.FeatureFlag;
import com.selnelix.JsSide;
import com.selnelix.player.VideoMetaDataFactory;
import com.selnelix.player.model.VideoMetaData;
import com.sky.vault.VaultFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastManagerTest {

    /**
     * Commands go out on this custom namespace, and sent messages are read back per channel under
     * the same name.
     */
    private static final String CHANNEL = "urn:x-cast:com.selnelix.chromecast.cmdchannel";

    private Application app;

    @org.junit.After
    public void leaveNoCastSession() throws Exception {
        CastTestDevice.reset();
    }

    @Before
    public void setUp() throws Exception {
        CastTestDevice.reset();
        FeatureFlag.reset();
        app = RuntimeEnvironment.getApplication();
        // The featureToggles value uses the same JSON form as JS toggles, with chromecast enabled.
        app.getSharedPreferences("nowtv_preferences", Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"chromecast\":true}").commit();
        CastTestDevice.installPlayServices(app);
        // The SPS session's vault, as after start-up (the cast custom data reads the persona from it).
        VaultFactory.create("nowtv", app);
    }

    @Test
    public void sessionSendsTheConnectCommandAndRunsTheQueuedActionWhenReady() {
        CastManager castManager = CastManager.getInstance(app);
        CastSession session = CastTestDevice.connect(app);
        boolean[] ran = {false};

        // The action is queued rather than run at once. After 1500 ms of main-looper time it must
        // have run, and the session must hold exactly one connect command.
        castManager.runWhenSessionReady(() -> ran[0] = true);
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertTrue(ran[0]);
        assertEquals(Collections.singletonList("connect:nowtvint:"), session.getSentMessages(CHANNEL));
    }

    @Test
    public void kidsRestrictionIsSentAndMarksTheNextConnectCommand() {
        CastManager castManager = CastManager.getInstance(app);
        CastSession session = CastTestDevice.connect(app);

        // The restriction is sent on the current session as age-restriction:kids and also
        // remembered: after endSession, the next session's connect command gets a kids: prefix.
        castManager.setAgeRestriction(true);
        castManager.endSession();
        CastSession next = CastTestDevice.connect(app);

        assertEquals(Arrays.asList("connect:nowtvint:", "age-restriction:kids"), session.getSentMessages(CHANNEL));
        assertEquals(Collections.singletonList("connect:kids:nowtvint:"), next.getSentMessages(CHANNEL));
    }

    @Test
    public void entitledHdVideoLoadsItsHdStreamOnTheReceiver() throws Exception {
        CastManager castManager = CastManager.getInstance(app);
        CastTestDevice.connect(app);
        // HD entitlement is true and the device id is drm-1. The request carries an HD VOD stream
        // format whose id is hd-stream-1.
        MediaInfo mediaInfo = CastMediaInfoFactory.createMediaInfo(app, true, request(true), "drm-1");
        AtomicReference<Status> loaded = new AtomicReference<>();

        // The callback stores the load status, and CastTestDevice.idle() lets the simulated
        // receiver finish the load before anything is checked.
        castManager.loadMedia(mediaInfo, 90, true, mediaInfo.getCustomData(), result -> loaded.set(result.getStatus()));
        CastTestDevice.idle();

        assertTrue(loaded.get().isSuccess());
        RemoteMediaClient client = castManager.getRemoteMediaClient();
        // With entitlement, the receiver loads the HD stream id instead of content-1; the next
        // test covers the opposite case.
        assertEquals("hd-stream-1", client.getMediaInfo().getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, client.getMediaInfo().getStreamType());
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getMediaStatus().getPlayerState());
        assertEquals("drm-1", client.getMediaInfo().getCustomData().getString("drmDeviceId"));
        assertTrue(client.getMediaInfo().getCustomData().getBoolean("hdEntitlement"));
    }

    @Test
    public void withoutHdEntitlementTheContentIdIsLoaded() {
        // Without entitlement and with a null device id, the plain content id is loaded and no
        // drmDeviceId key is added.
        MediaInfo mediaInfo = CastMediaInfoFactory.createMediaInfo(app, true, request(false), null);

        assertEquals("content-1", mediaInfo.getContentId());
        assertFalse(mediaInfo.getCustomData().has("drmDeviceId"));
    }

    @Test
    public void aProgrammeLoadsWithItsTitleTypeAndProviderVariantId() throws Exception {
        // Metadata is built from JS-style JSON, and the type ASSET/PROGRAMME is expected to
        // produce streamType "program".
        VideoMetaData video = VideoMetaDataFactory.fromMap(JsSide.map("{\"type\":\"ASSET/PROGRAMME\","
                + "\"title\":\"The Big Film\",\"contentId\":\"film1\",\"providerVariantId\":\"pv1\"}"));

        MediaInfo mediaInfo = CastMediaInfoFactory.createMediaInfo(app, false,
                new CastMediaRequest(video, null, null, "es", false, "regular", "es", "en", ""), null);

        assertEquals("The Big Film", mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("program", mediaInfo.getCustomData().getString("streamType"));
        assertEquals("pv1", mediaInfo.getCustomData().getString("providerVariantId"));
    }

    @Test
    public void refusedLoadCarriesTheReceiversOvpCode() throws Exception {
        CastManager castManager = CastManager.getInstance(app);
        CastTestDevice.connect(app).getRemoteMediaClient()
                .setLoadError(new Status(2100, "Refused"), new JSONObject("{\"errorCode\":\"OVP_0042\"}"));
        MediaInfo mediaInfo = CastMediaInfoFactory.createMediaInfo(app, true, request(true), null);
        AtomicReference<OvpException> error = new AtomicReference<>();

        // The OvpException is built from the failed result's status and custom data. The expected
        // OVP code of 42 is the numeric part of OVP_0042.
        castManager.loadMedia(mediaInfo, 0, true, null, result -> error.set(new OvpException(result.getStatus(), result.getCustomData())));
        CastTestDevice.idle();

        assertTrue(error.get().isOvpError());
        assertEquals(42, error.get().getOvpCode());
        // After a refused load, the client holds no media info.
        assertNull(castManager.getRemoteMediaClient().getMediaInfo());
    }

    @Test
    public void connectionAndHdReadyStreamsFollowTheSessionAndTheReceiver() {
        // Both streams are subscribed before CastManager exists and before a session connects, so
        // they record every value from the start.
        TestObserver<Boolean> connected = new ChromecastConnectionStateRepositoryImpl(app).observerIfConnectingOrConnected().test();
        TestObserver<Boolean> hdReady = new IsHDReadyChromecastRepositoryImpl().observerIsHDReadyChromecast().test();
        CastManager.getInstance(app);

        CastSession session = CastTestDevice.connect(app);
        session.receiveMessage(CHANNEL, "{\"isHDReady\":true}");
        CastTestDevice.idle();

        // Only the last connection value is checked.
        assertEquals(Boolean.TRUE, connected.values().get(connected.values().size() - 1));
        // HD-ready emits false first, then true once the isHDReady message arrives on the command
        // channel and the device is idled.
        hdReady.assertValues(false, true);
    }

    @Test
    public void playServicesCheckPassesWhenAvailableAndPromptsOnceWhenDisabled() {
        // With Play Services available the check passes. After reinstalling them as disabled, two
        // failing checks must still produce only one notification.
        assertTrue(CastHelper.checkPlayServices(app));

        CastTestDevice.installPlayServices(app, false);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        assertFalse(CastHelper.checkPlayServices(app));
        assertFalse(CastHelper.checkPlayServices(app));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    private static CastMediaRequest request(boolean hdEntitled) {
        // A VOD programme whose HD stream format lists only CHROMECAST. hdEntitled decides whether
        // the HD stream replaces content-1.
        VideoMetaData video = VideoMetaData.defaultBuilder()
                .setContentId("content-1")
                .setAssetId("asset-1")
                .setVideoType(ContentSources.VideoType.VOD_OTT)
                .setLicenseType(ContentType.TYPE_ASSET_PROGRAMME)
                .setColorPalette(ColorPalette.builder().setPrimary(0xFF112233).build())
                .setVodStreamFormat(new HDStreamFormatVod("hd-stream-1", Collections.singletonList("CHROMECAST"), null))
                .build();
        return new CastMediaRequest(video, "pin-check", null, "es", hdEntitled, "regular", "es", "en", "");
    }
}
