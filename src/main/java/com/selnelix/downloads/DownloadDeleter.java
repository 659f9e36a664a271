package com.selnelix.downloads;

import com.selnelix.downloads.sps.CancelledTransactionStore;
import com.selnelix.downloads.sps.DeletedTransactionStore;
import com.selnelix.downloads.sps.SpsApi;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.selnelix.downloads.sps.model.BatchCancelResult;
import com.selnelix.downloads.sps.remote.RemoteDownloadSource;

import java.util.List;

/**
 * Internal.
 *
 * Tracks cancelled and deleted download transactions and asks the SPS to delete them.
 */

class DownloadDeleter {

    private final SpsApi spsApi;
    private final CancelledTransactionStore localStore;
    private final DeletedTransactionStore deletionChecker;
    private final RemoteDownloadSource remoteDownloads;

    DownloadDeleter(SpsApi spsApi,
                    CancelledTransactionStore localStore,
                    DeletedTransactionStore deletionChecker,
                    RemoteDownloadSource remoteDownloads) {
        this.spsApi = spsApi;
        this.localStore = localStore;
        this.deletionChecker = deletionChecker;
        this.remoteDownloads = remoteDownloads;
    }

    /**
     * Resolves the locally cancelled transactions against the remote downloads
     * and clears the confirmed ones from the local store.
     */
    io.reactivex.Completable syncDownloads() {

        // When the local store has no cancelled transactions, the remote source is never queried
        // and nothing is cleared.
        return localStore.hasCancelled()
                ? remoteDownloads.getDownloads(localStore.getCancelled()).flatMapCompletable(this::removeDownload)
                : io.reactivex.Completable.complete();
    }

    /**
     * Sends a batch delete for the given ids to SPS
     */
    io.reactivex.Completable deleteBatch(List<String> ids) {
        // A null or empty list returns early, so neither the deletion store nor SPS is touched.
        if (ids == null || ids.isEmpty()) {
            return io.reactivex.Completable.complete();
        } else {
            // Steps run in this order: record the ids as deleted, send the stored deleted set to
            // SPS, then confirm the batch in the deletion store.
            return io.reactivex.Single.just(ids)
                    .filter(this::canDelete)
                    .toSingle()
                    .flatMap(this::removeRemote)
                    .flatMap(deletionChecker::confirmBatchDelete)
                    .ignoreElement()
                    .onErrorComplete();
        }
    }

    private boolean canDelete(List ids) throws Exception {
        return deletionChecker.addDeleted(ids);
    }

    private io.reactivex.SingleSource<SpsBatchUpdateDLResponsePayload> removeRemote(List ids) throws Exception {
        // The ids argument is not used. SPS receives the full set from getDeleted(), which can
        // hold more than this batch.
        return spsApi.batchUpdate(deletionChecker.getDeleted());
    }

    /**
     * Marks the transaction as cancelled
     */
    void cancelDownload(String txId) {
        localStore.addCancelled(txId);
    }

    /**
     * Marks all the given transactions as cancelled
     */
    void removeBatch(List<String> txIds) {
        // Only the local store changes here. Remote downloads are checked on a later syncDownloads
        // call.
        localStore.addAllCancelled(txIds);
    }

    /**
     * Clears the local cancelled entry that this remote download confirms.
     */
    private io.reactivex.CompletableSource removeDownload(BatchCancelResult request) throws Exception {
        return localStore.clearConfirmed(request);
    }
}
