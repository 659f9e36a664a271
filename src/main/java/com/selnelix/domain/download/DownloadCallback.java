/*
 * Besides the display methods, the implementer stores the Disposable of its own state subscription
 * through the getter and setter, so whoever subscribes can keep and later dispose it there. Most
 * show and on methods take an animate flag, and the failure methods carry the Throwable to
 * display.
 */
package com.selnelix.domain.download;

import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;

import io.reactivex.disposables.Disposable;

/**
 * A download button or list item: shows the state of one download as it changes.
 */
public interface DownloadCallback {
    Disposable getStateSubscription();

    void setStateSubscription(Disposable disposable);

    void onMessageReceived(String message);

    void setEnabled(boolean enabled);

    void onDownloadFailed(boolean animate, Throwable error);

    void showPaused(boolean animate);

    void showDownloading(int progress, boolean animate);

    void showCompleted(boolean animate);

    void setDownloadState(DownloadState downloadState);

    void onBookingFailed(boolean animate);

    void showRequestProcessing();

    void hideLoading();

    void onQueued(boolean animate);

    void showError(boolean animate, Throwable error);

    void showContentInfo(DownloadContentInfo contentInfo, boolean animate);
}
