/*
 * Declares how the downloads list screen and its presenter work together. The presenter handles
 * delete and item clicks, refreshes and logs completion. The screen shows loading, the list, the
 * empty states and a delete confirmation, whose answer comes back through a ClickHandler. Errors
 * reuse ErrorView from DownloadContract.
 */
package com.selnelix.contract;

import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

import java.util.List;

/**
 * The My Downloads list: its screen, its presenter and its items.
 */
public interface DownloadsContract {

    interface DownloadsView extends DownloadContract.ErrorView {
        void showLoading();

        void hideLoading();

        void showDownloads(List<DownloadContentInfo> downloads);

        void showEmptyState();

        void onAllDownloadsEmpty();

        void showDeleteConfirmation(DownloadContract.ClickHandler handler);
    }

    interface DownloadsPresenter {
        void onDeleteDownloadClick(DownloadAssetMetadata downloadedAsset, DownloadCallback downloadCallback,
                                    int itemPosition, int tabPosition);

        void refreshDownloads();

        void logComplete();

        void onDownloadItemClick(DownloadContentInfo downloadedAsset, int position);
    }

    /**
     * An item of the list.
     */
    interface DownloadCallback extends com.selnelix.domain.download.DownloadCallback {
        /**
         * Adds removal by content id to the domain DownloadCallback.
         */
        void removeItem(String contentId);
    }
}
