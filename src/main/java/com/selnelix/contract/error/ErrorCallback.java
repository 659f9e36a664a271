package com.selnelix.contract.error;

import com.selnelix.contract.DownloadContract;
import com.selnelix.view.model.ErrorModel;

/**
 * Shows download errors reported while a screen is up.
 */
public interface ErrorCallback {
    void onRetryable(ErrorModel error, DownloadContract.ClickHandler clickHandler);

    void onNonRetryable(ErrorModel error, DownloadContract.ClickHandler clickHandler);
}
