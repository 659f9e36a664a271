package com.selnelix.domain.download;

import com.selnelix.downloads.model.DownloadAssetMetadata;

/**
 * What a download button asks for: start, pause (while in progress), resume (while paused), the
 * stored error of a failed download, and updates of its state.
 */
public interface DownloadActionHandler {
    void startDownload(DownloadAssetMetadata assetMetadata, DownloadCallback callback);

    void prepareDownload(DownloadCallback callback);

    void onDownloadInProgress(DownloadAssetMetadata assetMetadata, DownloadCallback callback, int position);

    void onDownloadPaused(DownloadAssetMetadata assetMetadata, DownloadCallback callback, int position);

    void onOtherDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback);

    void observeDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback);

    void stopObserving(String contentId);

    void removeCallback(DownloadCallback callback);
}
