/*
 * Builds the cold Observable that removes one download. It drops the item from the list through
 * the callback, fetches the download's info from the repository, tracks the item and deletes its
 * DRM record. Steps run in sequence through flatMap, and nothing happens until the caller
 * subscribes. Failures in list removal and tracking are logged and treated as success. Other
 * errors are shown through the callback and turned into true. The cancel-or-delete callback runs
 * once the chain terminates or is disposed.
 */
package com.selnelix.downloads;

import com.selnelix.contract.DownloadsContract;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Removes a download item from the list, tracks it and removes its download from the repository.
 */
class DownloadItemUpdater {
    private final DownloadsView downloadManager;
    private final CancelOrDeleteCallback onFinished;
    private final io.reactivex.Observable<DownloadsController> repositoryStream;

    DownloadItemUpdater(io.reactivex.Observable<DownloadsController> repositoryStream,
                        CancelOrDeleteCallback onFinished,
                        DownloadsView downloadManager) {
        this.repositoryStream = repositoryStream;
        this.onFinished = onFinished;
        this.downloadManager = downloadManager;
    }

    /**
     * Errors anywhere in the chain reach onErrorReturn, so a failure arrives at subscribers as the
     * value true. doFinally then calls onFinished on complete, error or dispose.
     */
    io.reactivex.Observable<Boolean> processUpdate(DownloadAssetMetadata assetMetadata, DownloadsContract.DownloadCallback callback,
                                  int position, int total) {

        // Example: position 2 of total 5 with DRM info. The item is removed, its info is fetched
        // by title, it is tracked as 3 of 5 and its record is deleted. Subscribers receive the
        // delete result, or false when there is no DRM info.
        return removeFromAdapter(assetMetadata.getTitle(), callback)
                .flatMap((Function<Boolean, io.reactivex.ObservableSource<DownloadContentInfo>>) removed -> fetchAfterRemoval(assetMetadata, removed))
                .flatMap((Function<DownloadContentInfo, io.reactivex.ObservableSource<Boolean>>) getDownloadInfo -> trackDownloadInfo(position, total, getDownloadInfo))
                .onErrorReturn(removalError -> handleRemovalError(callback, removalError))
                .doFinally(onFinished::onComplete);
    }

    /**
     * The removal result is ignored. removeFromAdapter emits true even after a failure.
     */
    private io.reactivex.ObservableSource<DownloadContentInfo> fetchAfterRemoval(DownloadAssetMetadata assetMetadata, Boolean removed) throws Exception {
        return fetchDownloadInfo(assetMetadata);
    }

    private io.reactivex.ObservableSource<Boolean> trackDownloadInfo(int position, int total, DownloadContentInfo getDownloadInfo) throws Exception {
        return trackItem(position, total, getDownloadInfo);
    }

    private Boolean handleRemovalError(DownloadsContract.DownloadCallback callback, Throwable removalError) throws Exception {
        reportRemovalFailure(callback, removalError);
        return true;
    }

    /**
     * flatMap runs over the whole controller stream. Each controller emitted adds its own lookup
     * by title, so several controllers can yield several info values.
     */
    private io.reactivex.Observable<DownloadContentInfo> fetchDownloadInfo(DownloadAssetMetadata assetMetadata) {
        return repositoryStream.flatMap((Function<DownloadsController, io.reactivex.ObservableSource<? extends DownloadContentInfo>>) ownerDisposableSubscriber -> fetchFromRepository(assetMetadata, ownerDisposableSubscriber));
    }

    private static io.reactivex.ObservableSource fetchFromRepository(DownloadAssetMetadata assetMetadata, DownloadsController ownerDisposableSubscriber) throws Exception {
        return ownerDisposableSubscriber.getDownloadByContentId(assetMetadata.getTitle());
    }

    /**
     * zipWith pairs the single tracking result with the first delete result. combineResults keeps
     * only the delete result, so tracking just has to finish.
     */
    private io.reactivex.Observable<Boolean> trackItem(final int position, final int total, final DownloadContentInfo downloadInfo) {
        return trackItemAsync(downloadInfo, position, total)
                .zipWith(checkInfoUpdate(downloadInfo),
                        (trackingSuccess, infoUpdated) -> combineResults(trackingSuccess, infoUpdated));
    }

    private void reportRemovalFailure(DownloadsContract.DownloadCallback callback, Throwable removalError) {
        callback.showError(false, removalError);
    }

    private io.reactivex.Observable<Boolean> removeFromAdapter(final String assetId, final DownloadsContract.DownloadCallback callback) {
        // fromCallable defers removeItem until subscription. Any exception from
        // callback.removeItem is logged and replaced by true.
        return io.reactivex.Observable.fromCallable((Callable<Boolean>) () -> removeItem(callback, assetId))
                .onErrorReturn(removalError -> logRemovalError(removalError));
    }

    private static Boolean removeItem(DownloadsContract.DownloadCallback callback, String assetId) throws Exception {
        callback.removeItem(assetId);
        return true;
    }

    private static Boolean logRemovalError(Throwable removalError) throws Exception {
        timber.log.Timber.e(removalError, "Error while removing item from adapter");
        return true;
    }

    private io.reactivex.Observable<Boolean> trackItemAsync(final DownloadContentInfo downloadInfo, final int position, final int total) {
        return io.reactivex.Observable.fromCallable((Callable<Boolean>) () -> trackItemPosition(downloadInfo, position, total))
                .onErrorReturn(trackingError -> logTrackingError(trackingError));
    }

    private Boolean trackItemPosition(DownloadContentInfo downloadInfo, int position, int total) throws Exception {
        // The tracked position is one more than the one passed in: 0 is sent as 1, and total stays
        // unchanged.
        downloadManager.trackItem(downloadInfo, position + 1, total);
        return true;
    }

    private static Boolean logTrackingError(Throwable trackingError) throws Exception {
        timber.log.Timber.e(trackingError, "Error while tracking item");
        return true;
    }

    /**
     * @return the result of removing the download, or false if the item has no DRM info.
     */
    private io.reactivex.Observable<Boolean> checkInfoUpdate(final DownloadContentInfo downloadInfo) {
        // Deletion runs on the io scheduler and its result comes back on the main thread. take(1)
        // keeps only the first controller's result.
        return repositoryStream
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((Function<DownloadsController, io.reactivex.ObservableSource<Boolean>>) ownerDisposableSubscriber -> loadFromRepository(downloadInfo, ownerDisposableSubscriber))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .take(1L);
    }

    private io.reactivex.ObservableSource<Boolean> loadFromRepository(DownloadContentInfo downloadInfo, DownloadsController ownerDisposableSubscriber) throws Exception {
        return loadUpdateStatus(downloadInfo, ownerDisposableSubscriber);
    }

    private io.reactivex.Observable<Boolean> loadUpdateStatus(DownloadContentInfo downloadInfo, DownloadsController ownerDisposableSubscriber) {
        // The single record id from the DRM info goes to deleteByIds.
        return downloadInfo.getDrmContentInfo() != null
                ? ownerDisposableSubscriber.deleteByIds(Collections.singletonList(downloadInfo.getDrmContentInfo().getRecordId()))
                : io.reactivex.Observable.just(false);
    }

    private static Boolean combineResults(Boolean trackingSuccess, Boolean infoUpdated) throws Exception {
        return infoUpdated;
    }

    /**
     * Called from doFinally, so it runs on success, error or disposal of the update chain.
     */
    interface CancelOrDeleteCallback {
        void onComplete();
    }

}
