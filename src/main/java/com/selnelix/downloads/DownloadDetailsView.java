/*
 * Download presenter for the details screen: the base presenter supplies starting downloads and
 * dispatching error actions, and this class adds retry and the unavailable-download dialog.
 * createErrorListener reports AnalyticsScreen.DETAILS as the screen. Retrying restarts the
 * download with the same metadata and callback.
 */
package com.selnelix.downloads;

import android.content.DialogInterface;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.contract.DownloadContract;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.error.DialogAction;
import com.selnelix.error.message.ErrorMessage;
import com.selnelix.view.model.ErrorModel;

public class DownloadDetailsView extends AbstractDownloadPresenter implements DownloadContract.DownloadActionHandler {

    public DownloadDetailsView(DownloadContract.DownloadView view,
                               DownloadDependencies dependencies) {
        super(view, dependencies);
    }

    @Override
    AnalyticsScreen createErrorListener() {
        return AnalyticsScreen.DETAILS;
    }

    @Override
    public void retryDownload(DownloadAssetMetadata assetMetadata, DownloadCallback downloadCallback) {
        startDownload(assetMetadata, downloadCallback);
    }

    @Override
    public void showUnavailableError(DownloadCallback downloadCallback) {
        ErrorModel model = ErrorMessage.UNAVAILABLE_DOWNLOAD_MESSAGE.toErrorModel();
        // The lambda captures the caller's callback, so whichever action the dialog reports
        // reaches it through dispatchErrorAction.
        getView().showErrorWithHandler(model, (dialog, action) -> onErrorDismissed(downloadCallback, dialog, action));
    }

    private void onErrorDismissed(DownloadCallback downloadCallback, DialogInterface dialog, DialogAction action) {
        // The dialog itself is not used, and null is passed as the second argument.
        dispatchErrorAction(action, null, downloadCallback, ErrorMessage.UNAVAILABLE_DOWNLOAD_MESSAGE);
    }

}
