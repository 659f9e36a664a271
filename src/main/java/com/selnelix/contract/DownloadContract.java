/*
 * Groups the interfaces used by one download's flow. A presenter reports a download's error state,
 * can be switched on and off, watches for errors and drops its subscriptions. Error views show an
 * ErrorModel with a ClickHandler or refresh. A handler retries a download or shows the unavailable
 * error, and dialogs report the chosen DialogAction through ClickHandler.
 */
package com.selnelix.contract;

import android.content.DialogInterface;

import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.error.DialogAction;
import com.selnelix.view.model.ErrorModel;

/**
 * Download presenters and the screens they show errors on.
 */
public interface DownloadContract {

    interface Presenter extends com.selnelix.domain.download.DownloadActionHandler {
        void reportErrorState(DownloadAssetMetadata assetMetadata, DownloadCallback callback);

        boolean isEnabled();

        void setEnabled(boolean enabled);

        void observeErrors();

        void disposeAll();
    }

    interface ErrorView {
        void showErrorDialog(ErrorModel error, ClickHandler handler);

        void showErrorWithHandler(ErrorModel error, ClickHandler handler);

        void refresh();
    }

    /**
     * Adds nothing to ErrorView.
     */
    interface DownloadView extends ErrorView {
    }

    interface DownloadActionHandler {
        void retryDownload(DownloadAssetMetadata assetMetadata, DownloadCallback callback);

        void showUnavailableError(DownloadCallback callback);
    }

    interface ClickHandler {
        void onClick(DialogInterface dialog, DialogAction action);
    }
}
