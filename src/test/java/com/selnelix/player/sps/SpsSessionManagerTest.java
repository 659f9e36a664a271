/*
 * Exercises the app's SPS service after SpsTestSession.start has cleared the static and app-held
 * SPS objects and initialised a new session; setUp then saves an OAuth token. The object returned
 * by SpsLibrary.getApi() carries an "entitled" flag that the tests switch. With the flag false,
 * token requests fail with a 403 SpsRequestException. With it true, the requests answer with asset
 * ids and stream URLs built from the requested ids. tearDown turns the flag off again so one
 * test's entitlement does not reach the next.
 */
package com.selnelix.player.sps;

import android.os.Looper;

import com.selnelix.NowTVApp;
import com.selnelix.ovp.Callback;
import com.selnelix.ovp.VodOVPResponse;
import com.selnelix.player.model.IdType;
import com.sky.sps.client.SpsLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.subscribers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpsSessionManagerTest {

    /**
     * Rebuilt in every setUp, since start() first clears what the previous test's session left
     * behind.
     */
    private SpsService spsService;

    @Before
    public void setUp() throws Exception {
        spsService = SpsTestSession.start();
        spsService.saveWebOAuthToken("oauth-1");
    }

    @After
    public void tearDown() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", false);
    }

    @Test
    public void initialisationIsObserved() {
        assertTrue(spsService.isInitialised());
        // The subscription is made after init has finished, yet it still receives true.
        spsService.observeInitialisation().test().assertValue(true);
    }

    @Test
    public void playbackTokenIsRefusedWhenNotEntitled() {
        // The flag is still false from setUp, so the single's first error is the refusal itself.
        Throwable error = spsService.getVodToken("content-1", "NOWTV").test().errors().get(0);

        assertTrue(error instanceof SpsRequestException);
        assertEquals(403, ((SpsRequestException) error).getSpsError().getStatusCode());
    }

    @Test
    public void tokensAnswerTheRequestedContentWhenEntitled() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);

        // The asset id joins content id and provider with "/", e.g. "content-1" and "NOWTV" give
        // "content-1/NOWTV".
        assertEquals("content-1/NOWTV", spsService.getVodToken("content-1", "NOWTV").blockingGet().getProtection().getAssetId());
        // Live and event tokens differ in URL path: "/live/" or "/event/" followed by the
        // requested id.
        assertTrue(spsService.getLiveToken("channel-9", "NOWTV").blockingGet().getEndpoints().get(0).getStreamUrl().contains("/live/channel-9"));
        assertTrue(spsService.getEventToken("event-3", "NOWTV").blockingGet().getEndpoints().get(0).getStreamUrl().contains("/event/event-3"));
    }

    @Test
    public void heartbeatStopRequestEndsTheStreamWithStreamStoppedException() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        spsService.getVodToken("content-1", "NOWTV").blockingGet();
        // The heartbeat stream emits no values, so only its errors are checked.
        TestSubscriber<Void> heartbeat = spsService.scheduleHeartbeat(() -> 42).test();

        // Thirty virtual seconds of heartbeats while entitled must pass without an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        heartbeat.assertNoErrors();

        // Turning entitlement off makes a later beat fail, which ends the stream with
        // StreamStoppedException within another thirty seconds.
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        heartbeat.assertError(StreamStoppedException.class);
    }

    @Test
    public void ovpPlayoutDataComesFromTheSpsToken() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);
        AtomicReference<VodOVPResponse> answer = new AtomicReference<>();

        // The OVP calls API comes from the app's SPS component; answer is read right after this
        // call, so the callback must run before getVodPlayoutData returns.
        NowTVApp.get(RuntimeEnvironment.getApplication()).getSpsComponent().getOvpCallsApi()
                .getVodPlayoutData("content-1", IdType.ASSET_ID, new Callback<VodOVPResponse, Exception>() {
                    @Override
                    public void onSuccess(VodOVPResponse result) {
                        answer.set(result);
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                });

        // The playout URL starts with the session's endpoint host, then the VOD path and the
        // content id.
        assertTrue(answer.get().getStreamUrl().startsWith("https://sps.example/vod/content-1"));
    }
}
