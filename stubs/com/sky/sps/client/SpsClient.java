// Stand-in for the SPS client (the maker's server client); see README, Stand-ins.
package com.sky.sps.client;

import android.os.Handler;
import android.os.Looper;

import com.sky.sps.api.auth.SpsSegmentsItem;
import com.sky.sps.api.auth.SpsUserDetailsEntitlementItem;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayloadElement;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SPS client (the maker's server client). Download calls: a download token books
 * a transaction for the content and answers its DRM credentials and stream end points; cancel and
 * batch update change a booked transaction's status; the list call answers the transactions in a
 * status. The user is not entitled (unpaid): token requests are refused with a 403 (only a test,
 * from its own code, begins behind that check).
 *
 * Sign-in, playback and heartbeat calls (after SpsLibrary.init and setClientReady): the account's
 * tokens are kept in the vault given to init; a playback token needs a signed-in account and an
 * entitlement (refused with a 403 unless a test sets it), and is built from the request (stream
 * address, licence token, heartbeat events). The heartbeat beats on the main looper and asks to
 * stop the stream once the account is signed out or no longer entitled.
 */
public class SpsClient {
    private static final String USER_ID = "sps-user";

    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private boolean downloadsEntitled;
    private int nextTransaction = 1;

    /** The server's side: it deletes a booked download (for example from another device). */
    public synchronized void deleteOnServer(String transactionId) {
        Transaction transaction = transactions.get(transactionId);
        if (transaction != null) transaction.status = SpsDownloadStatus.DELETED;
    }

    public synchronized void getDownloadToken(String contentId, SpsCallback<SpsInitDLResponsePayload> callback) {
        if (!downloadsEntitled) {
            callback.onError(new SpsError(403, "User is not entitled to download " + contentId));
            return;
        }
        String transactionId = "tx-" + (nextTransaction++);
        transactions.put(transactionId, new Transaction(contentId));
        callback.onSuccess(new SpsInitDLResponsePayload(transactionId, protectionFor(contentId),
                Collections.singletonList(new SpsBaseEndpointPayload(1, "https://dl.sps.invalid/" + contentId + "/master.m3u8"))));
    }

    public synchronized void getDownloadInitToken(SpsProtectionType type, SpsCallback<SpsBaseProtectionPayload> callback) {
        if (!downloadsEntitled) {
            callback.onError(new SpsError(403, "User is not entitled to " + type + " activation"));
            return;
        }
        callback.onSuccess(protectionFor(null));
    }

    public synchronized void notifyDownloadCancelled(String transactionId, SpsCallback<SpsCancelDLResponsePayload> callback) {
        Transaction transaction = transactions.get(transactionId);
        if (transaction == null) {
            callback.onError(new SpsError(404, "Unknown transaction " + transactionId));
            return;
        }
        transaction.status = SpsDownloadStatus.CANCELLED;
        callback.onSuccess(new SpsCancelDLResponsePayload(transactionId));
    }

    public synchronized void doBatchUpdate(List<String> transactionIds, SpsBatchUpdateStatus status,
                                           SpsCallback<SpsBatchUpdateDLResponsePayload> callback) {
        List<String> confirmed = new ArrayList<>();
        for (String id : transactionIds) {
            Transaction transaction = transactions.get(id);
            if (transaction != null) {
                transaction.status = SpsDownloadStatus.valueOf(status.name());
                confirmed.add(id);
            }
        }
        callback.onSuccess(new SpsBatchUpdateDLResponsePayload(confirmed));
    }

    public synchronized void getDownloads(SpsDownloadStatus status, int limit, SpsCallback<SpsGetDLResponsePayload> callback) {
        List<SpsGetDLResponsePayloadElement> found = new ArrayList<>();
        for (Map.Entry<String, Transaction> entry : transactions.entrySet()) {
            if (entry.getValue().status == status && found.size() < limit) {
                found.add(new SpsGetDLResponsePayloadElement(entry.getKey(), entry.getValue().contentId));
            }
        }
        callback.onSuccess(new SpsGetDLResponsePayload(found));
    }

    /** The status the server holds for a transaction, or null when it has none. */
    public synchronized SpsDownloadStatus getStatus(String transactionId) {
        Transaction transaction = transactions.get(transactionId);
        return transaction == null ? null : transaction.status;
    }

    static final long HEARTBEAT_FREQUENCY_MILLIS = 30000;

    private final OptionalParams optionalParams = new OptionalParams();
    private Handler heartbeatHandler;
    InitParams initParams;
    ClientParams clientParams;
    SpsAccountManager accountManager = new SpsAccountManager(null);
    private volatile boolean entitled;
    private Runnable heartbeat;

    public OptionalParams getOptionalParams() {
        return optionalParams;
    }

    public void saveWebOAuthToken(String oAuthToken) {
        accountManager.saveWebOAuthToken(oAuthToken);
    }

    public String getWebOAuthToken() {
        return accountManager.getWebOAuthToken();
    }

    public boolean isAuthTokenAvailable() {
        String token = accountManager.getWebOAuthToken();
        return token != null && !token.isEmpty();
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
        SpsError error = checkRequest(true);
        if (error != null) {
            callback.onError(error);
        } else {
            String id = contentId + "/" + providerId;
            callback.onSuccess(new SpsPlayVodResponsePayload(protection(id), endpoints("vod", id), playEvents("vod", id)));
        }
    }

    public void getVodTokenWithProviderVariantId(String idSource, String providerVariantId, String readyForDecisioning, SpsCallback<SpsPlayVodResponsePayload> callback) {
        getVodToken(providerVariantId, idSource, callback);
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
            callback.stopStream("No stream to report on");
            return;
        }
        heartbeatHandler = new Handler(Looper.getMainLooper());
        heartbeat = new Runnable() {
            @Override
            public void run() {
                log("heartbeat " + playEvents.getStreamId() + " at " + position.getStreamPosition());
                SpsError error = checkRequest(true);
                if (error != null) {
                    stopHeartbeatProcess();
                    callback.stopStream(error.getMessage());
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
            return new SpsError(0, "The client is not ready");
        }
        if (clientParams.offlineMode) {
            return new SpsNetworkError("Offline");
        }
        if (!isAuthTokenAvailable()) {
            return new SpsError(401, "Not signed in");
        }
        if (needsEntitlement && !entitled) {
            return new SpsError(403, "User is not entitled");
        }
        return null;
    }

    private SpsBaseProtectionPayload protection(String id) {
        // In this stub the licence token is made on the device as the hex of the hash of the id, a
        // bar and the stored OAuth token, so the same content and sign-in always give the same
        // token, whereas the SPS service issues the licence token in its network answer.
        return new SpsBaseProtectionPayload(userId(), Integer.toHexString((id + "|" + getWebOAuthToken()).hashCode()), id);
    }

    private List<SpsEndpointPayloadWithAds> endpoints(String kind, String id) {
        boolean hls = initParams.capabilities != null && !initParams.capabilities.isEmpty()
                && initParams.capabilities.get(0).transport == SpsTransport.HLS;
        String url = clientParams.serverUrl + "/" + kind + "/" + id + (hls ? "/master.m3u8" : "/manifest.mpd");
        return Collections.singletonList(new SpsEndpointPayloadWithAds(1, url, url + "?ads=true"));
    }

    private static SpsBasePlayEvents playEvents(String kind, String id) {
        return new SpsBasePlayEvents(kind + ":" + id, HEARTBEAT_FREQUENCY_MILLIS);
    }

    private String userId() {
        // In this stub the user id comes only from a hash of the stored OAuth token, so it changes
        // whenever the token changes, whereas the SPS service returns the account's user id in its
        // answer.
        return "user-" + Integer.toHexString(String.valueOf(getWebOAuthToken()).hashCode());
    }

    private void log(String message) {
        if (optionalParams.logger != null) {
            optionalParams.logger.log(message);
        }
    }

    private static SpsBaseProtectionPayload protectionFor(String contentId) {
        return new SpsBaseProtectionPayload(USER_ID, "licence-" + USER_ID,
                contentId == null ? null : "asset-" + contentId);
    }

    private static final class Transaction {
        final String contentId;
        SpsDownloadStatus status = SpsDownloadStatus.BOOKED;

        Transaction(String contentId) {
            this.contentId = contentId;
        }
    }
}
