// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.client;

import android.os.Handler;
import android.os.Looper;

import com.sky.sps.api.auth.SpsSegmentsItem;
import com.sky.sps.api.auth.SpsUserDetailsEntitlementItem;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.event.SpsEventResponsePayload;
import com.sky.sps.api.play.live.SpsPassDetails;
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;
import com.sky.sps.api.play.payload.SpsProtectionType;
import com.sky.sps.api.play.payload.SpsTransport;
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload;
import com.sky.sps.errors.SpsError;
import com.sky.sps.errors.SpsNetworkError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client: init, then setClientReady, then requests through getApi(). Token answers are built
 * from the request (stream address, DRM token, heartbeat events); a request needs a signed-in
 * account, and a playback token also needs an entitlement, which is refused unless test code set
 * it. The heartbeat beats on the main looper and asks to stop the stream once the account is
 * signed out or no longer entitled.
 */
public class SpsLibrary {
    static final long HEARTBEAT_FREQUENCY_MILLIS = 30000;

    private static SpsLibrary api;
    private static volatile boolean entitled;

    private final InitParams initParams;
    private final OptionalParams optionalParams = new OptionalParams();
    private final SpsAccountManager accountManager;
    private final Handler heartbeatHandler = new Handler(Looper.getMainLooper());
    private ClientParams clientParams;
    private Runnable heartbeat;
    private Integer lastHeartbeatPosition;

    private SpsLibrary(InitParams initParams) {
        this.initParams = initParams;
        this.accountManager = new SpsAccountManager(initParams.vault);
    }

    /** Test code only: whether the account is entitled to play (unpaid by default). */
    public static void setEntitled(boolean isEntitled) {
        entitled = isEntitled;
    }

    public static synchronized void init(InitParams initParams) {
        api = new SpsLibrary(initParams);
    }

    /** Null before init. */
    public static synchronized SpsLibrary getApi() {
        return api;
    }

    public static synchronized void setClientReady(ClientParams clientParams) {
        if (api == null) {
            throw new IllegalStateException("SpsLibrary.init must run first");
        }
        api.clientParams = clientParams;
    }

    public OptionalParams getOptionalParams() {
        return optionalParams;
    }

    public SpsAccountManager getSpsAccountManager() {
        return accountManager;
    }

    public void saveWebOAuthToken(String oAuthToken) {
        accountManager.saveWebOAuthToken(oAuthToken);
    }

    public String getWebOAuthToken() {
        return accountManager.getWebOAuthToken();
    }

    public boolean isAuthTokenAvailable() {
        return !isEmpty(accountManager.getWebOAuthToken());
    }

    public void requestLogout() {
        log("logout");
        accountManager.deleteWebOAuthToken();
        accountManager.deleteOttToken();
    }

    public void getUserDetails(SpsCallback<SpsUserDetailsResponsePayload> callback) {
        SpsError error = checkRequest(false);
        if (error != null) {
            callback.onError(error);
            return;
        }
        List<SpsUserDetailsEntitlementItem> entitlements = new ArrayList<>();
        if (entitled) {
            entitlements.add(new SpsUserDetailsEntitlementItem("ACTIVE", "P1M",
                    Collections.singletonList(new SpsSegmentsItem(initParams.proposition.label()))));
        }
        callback.onSuccess(new SpsUserDetailsResponsePayload(userId(), entitlements));
    }

    public void getVodToken(String contentId, String providerId, SpsCallback<SpsPlayVodResponsePayload> callback) {
        answerVod("vod", contentId + "/" + providerId, callback);
    }

    public void getVodTokenWithProviderVariantId(String idSource, String providerVariantId, String readyForDecisioning, SpsCallback<SpsPlayVodResponsePayload> callback) {
        answerVod("vod", idSource + "/" + providerVariantId, callback);
    }

    public void getLiveToken(String serviceKey, String providerId, SpsCallback<SpsPlayLiveResponsePayload> callback) {
        answerLive(serviceKey + "/" + providerId, callback);
    }

    public void getLiveTokenWithPinOverride(String serviceKey, SpsCallback<SpsPlayLiveResponsePayload> callback) {
        answerLive(serviceKey, callback);
    }

    public void getLiveTokenWithPassDetails(String serviceKey, String providerId, SpsPassDetails passDetails, SpsCallback<SpsPlayLiveResponsePayload> callback) {
        answerLive(serviceKey + "/" + providerId + (passDetails != null ? "/" + passDetails.getName() : ""), callback);
    }

    public void getEventToken(String contentId, String providerId, SpsCallback<SpsEventResponsePayload> callback) {
        answerEvent(contentId + "/" + providerId, callback);
    }

    public void getEventTokenWithProviderVariantId(String providerVariantId, String dataId, String viewQuantity, SpsCallback<SpsEventResponsePayload> callback) {
        answerEvent(providerVariantId + "/" + dataId, callback);
    }

    /** A single live event by its provider; the parental PIN goes with the request. */
    public void getSleToken(String provider, String parentalPin, SpsCallback<SpsEventResponsePayload> callback) {
        answerEvent(provider, callback);
    }

    public void getSleVariantToken(String providerVariant, String variantId, String parentalPin, SpsCallback<SpsEventResponsePayload> callback) {
        answerEvent(providerVariant + "/" + variantId, callback);
    }

    public synchronized void scheduleHeartbeatProcess(final SpsBasePlayEvents playEvents, final SpsStreamPosition position, final SpsHeartbeatCallback callback) {
        stopHeartbeatProcess();
        if (!optionalParams.dcmEnabled) {
            callback.dcmDisabled();
        }
        if (playEvents == null) {
            callback.stopStream("NO_STREAM");
            return;
        }
        heartbeat = new Runnable() {
            @Override
            public void run() {
                lastHeartbeatPosition = position.getStreamPosition();
                log("heartbeat " + playEvents.getStreamId() + " at " + lastHeartbeatPosition);
                SpsError error = checkRequest(true);
                if (error != null) {
                    stopHeartbeatProcess();
                    callback.stopStream(error.getErrorCode());
                } else {
                    heartbeatHandler.postDelayed(this, playEvents.getHeartbeatFrequencyMillis());
                }
            }
        };
        heartbeatHandler.postDelayed(heartbeat, playEvents.getHeartbeatFrequencyMillis());
    }

    public synchronized void stopHeartbeatProcess() {
        if (heartbeat != null) {
            heartbeatHandler.removeCallbacks(heartbeat);
            heartbeat = null;
        }
    }

    private void answerVod(String kind, String id, SpsCallback<SpsPlayVodResponsePayload> callback) {
        SpsError error = checkRequest(true);
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new SpsPlayVodResponsePayload(protection(id), endpoints(kind, id), playEvents(kind, id)));
        }
    }

    private void answerLive(String id, SpsCallback<SpsPlayLiveResponsePayload> callback) {
        SpsError error = checkRequest(true);
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new SpsPlayLiveResponsePayload(protection(id), endpoints("live", id), playEvents("live", id)));
        }
    }

    private void answerEvent(String id, SpsCallback<SpsEventResponsePayload> callback) {
        SpsError error = checkRequest(true);
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new SpsEventResponsePayload(protection(id), endpoints("event", id), playEvents("event", id)));
        }
    }

    /** Null when the request may be answered; needsEntitlement for playback. */
    private SpsError checkRequest(boolean needsEntitlement) {
        if (clientParams == null) {
            return new SpsError(0, "CLIENT_NOT_READY");
        }
        if (clientParams.offlineMode) {
            return new SpsNetworkError();
        }
        if (!isAuthTokenAvailable()) {
            return new SpsError(401, "OVP_00001_NOT_SIGNED_IN");
        }
        if (needsEntitlement && !entitled) {
            return new SpsError(403, "OVP_00306_USER_NOT_ENTITLED");
        }
        return null;
    }

    private SpsBaseProtectionPayload protection(String id) {
        SpsProtectionType type = initParams.capabilities == null || initParams.capabilities.isEmpty()
                ? SpsProtectionType.NONE : initParams.capabilities.get(0).protectionType;
        String licenceToken = Integer.toHexString((id + "|" + getWebOAuthToken()).hashCode());
        return new SpsBaseProtectionPayload(type, id, userId(), licenceToken, clientParams.serverUrl + "/licence/" + id);
    }

    private List<SpsEndpointPayloadWithAds> endpoints(String kind, String id) {
        boolean hls = initParams.capabilities != null && !initParams.capabilities.isEmpty()
                && initParams.capabilities.get(0).transport == SpsTransport.HLS;
        String url = clientParams.serverUrl + "/" + kind + "/" + id + (hls ? "/master.m3u8" : "/manifest.mpd");
        return Collections.singletonList(new SpsEndpointPayloadWithAds(url, "CDN1", url + "?ads=true"));
    }

    private SpsBasePlayEvents playEvents(String kind, String id) {
        return new SpsBasePlayEvents(kind + ":" + id, HEARTBEAT_FREQUENCY_MILLIS);
    }

    private String userId() {
        return "user-" + Integer.toHexString(String.valueOf(getWebOAuthToken()).hashCode());
    }

    private void log(String message) {
        if (optionalParams.logger != null) {
            optionalParams.logger.log(message);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
