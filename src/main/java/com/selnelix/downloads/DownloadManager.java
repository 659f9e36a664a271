/*
 * Entry point to the download stack: it starts, pauses, resumes and cancels downloads, syncs and
 * cleans them up, and exposes hot streams of per-content download info and cancel/delete results.
 * It also gives access to the stored-download DownloadDataSource.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.model.CancelDeleteNotificationData;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface DownloadManager {
    DownloadDataSource getDataSource();
    // UI events subscriber
    Flowable<DownloadContentInfo> getDownloadStreamFor(String contentId);
    Single<Boolean> startDownload(DownloadAssetMetadata assetMetadata);
    Flowable<DownloadContentInfo> getDownloadStream();
    Flowable<CancelDeleteNotificationData> getStateStream();
    void removeError(String assetId);

    Completable syncDownloads();

    void removeProgress(String assetId);

    Completable cleanUpDownloads();

    Completable cancelDownload(String contentId);
    Completable resumeDownloads();
    Completable pauseDownloads();
    Completable cancelAllDownloads();
    void pauseDownload(String contentId);
    void resumeDownload(String contentId);
}
