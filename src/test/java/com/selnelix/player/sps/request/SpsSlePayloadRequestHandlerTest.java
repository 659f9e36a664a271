/*
 * Tests the SLE payload request handler against a newly started SPS session, with trampoline
 * schedulers for both scheduler arguments so the request and its callback finish inside
 * requestPlaybackParams. The anonymous Response copies the key and payload on success, or the
 * throwable on error, into fields the tests read straight after the call. An entitled request
 * reports under the SleOvpParams event id, with an asset id made of the variant and its version;
 * with the flag off, the error callback receives an SpsRequestException.
 */
package com.selnelix.player.sps.request;

import com.selnelix.player.sps.SpsRequestException;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.SpsTestSession;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;
import com.sky.sps.client.SpsLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpsSlePayloadRequestHandlerTest {

    private SpsService spsService;
    private String key;
    private SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload;
    /**
     * Stays null unless onPayloadError runs; JUnit makes a new instance per test, so all four
     * fields start empty.
     */
    private Throwable error;

    private final SpsVideoPayloadRequestHandler.Response response = new SpsVideoPayloadRequestHandler.Response() {
        @Override
        public void onPayloadReceived(String receivedKey, SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> received) {
            key = receivedKey;
            payload = received;
        }

        @Override
        public void onPayloadError(Throwable throwable) {
            error = throwable;
        }
    };

    /**
     * Trampoline runs work on the calling thread, which is why the asserts need no waiting.
     */
    private final SpsSlePayloadRequestHandler handler = new SpsSlePayloadRequestHandler(Schedulers.trampoline(), Schedulers.trampoline());

    @Before
    public void setUp() throws Exception {
        spsService = SpsTestSession.start();
        spsService.saveWebOAuthToken("oauth-1");
    }

    @After
    public void tearDown() {
        // Switches entitlement off again so a test that turned it on does not affect the next.
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", false);
    }

    @Test
    public void variantRequestIsReportedUnderTheProvider() {
        com.selnelix.StandIns.set(SpsLibrary.getApi(), "entitled", true);

        // "event-3" comes back as the key, and "variant-1" with "v2" forms the asset id
        // "variant-1/v2".
        handler.requestPlaybackParams(new SleOvpParams("1234", null, false, "event-3", "variant-1", "v2"), spsService, response);

        assertEquals("event-3", key);
        assertEquals("variant-1/v2", payload.getProtection().getAssetId());
    }

    @Test
    public void refusedRequestReachesTheErrorCallback() {
        // With empty variant fields and the flag left off by setUp, the refusal is delivered to
        // onPayloadError rather than thrown from the call.
        handler.requestPlaybackParams(new SleOvpParams(null, null, false, "event-3", "", ""), spsService, response);

        assertTrue(error instanceof SpsRequestException);
    }
}
