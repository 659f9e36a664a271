package com.sky.sps.client;

import com.sky.sps.api.common.payload.SpsBaseEndpointPayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayloadElement;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;
import com.sky.sps.api.play.payload.SpsProtectionType;
import com.sky.sps.errors.SpsError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SPS client (the maker's server client). Download calls: a download token books
 * a transaction for the content and answers its DRM credentials and stream end points; cancel and
 * batch update change a booked transaction's status; the list call answers the transactions in a
 * status. The user is not entitled (unpaid): token requests are refused with a 403 unless a test
 * sets the user entitled.
 */
public class SpsClient {
    private static final String USER_ID = "sps-user";

    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private boolean downloadsEntitled;
    private int nextTransaction = 1;

    /** For tests only: the user's entitlement to download. */
    public synchronized void setDownloadsEntitledForTest(boolean entitled) {
        this.downloadsEntitled = entitled;
    }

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
