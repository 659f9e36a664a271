/*
 * Drives one DownloadButtonView from the callbacks of a DownloadActionHandler. bindProgramme
 * stores the programme and asks the handler to observe its download state, passing this presenter
 * as the callback. Each callback after that turns into a state code on the button. The button, the
 * container view and the programme may each be null, and every path checks them before use.
 * release stops observing the bound programme and removes this presenter from the handler.
 */
package com.selnelix.pdp;

import android.view.View;

import com.selnelix.data.mapper.DownloadAssetMetadataMapper;
import com.selnelix.data.model.Programme;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.domain.download.DownloadStateHolder;
import com.selnelix.downloads.quality.DLBitrateRetriever;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.view.widget.download.button.DownloadButtonView;

public class PdpDownloadPresenter implements DownloadCallback, DownloadStateHolder {
    private DownloadButtonView downloadButtonView;
    private DownloadActionHandler downloadManager;
    private Programme programme;
    private DLBitrateRetriever assetMetadataSource;
    private View view;
    /**
     * Stored through setDownloadState, returned by getDownloadState, and cleared in release.
     */
    private DownloadState downloadState;
    /**
     * Held here so the download handler can read back and replace its subscription through the
     * DownloadStateHolder methods.
     */
    private io.reactivex.disposables.Disposable stateSubscription;
    /**
     * Set only by showContentInfo, and null until the handler has delivered content info.
     */
    private DownloadContentInfo contentInfo;

    public PdpDownloadPresenter(DownloadButtonView downloadButtonView, DownloadActionHandler downloadManager, DLBitrateRetriever assetMetadataSource, View view) {
        this.downloadButtonView = downloadButtonView;
        this.downloadManager = downloadManager;
        this.assetMetadataSource = assetMetadataSource;
        this.view = view;
    }

    @Override
    public io.reactivex.disposables.Disposable getStateSubscription() {
        return stateSubscription;
    }

    @Override
    public void setStateSubscription(io.reactivex.disposables.Disposable disposable) {
        timber.log.Timber.d("Download setDownloadStateChangeSubscriptionhowQueued");
        this.stateSubscription = disposable;
    }

    @Override
    public void onMessageReceived(String messgae) {
        //ignore
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (downloadButtonView != null){
            if (enabled) {
                downloadButtonView.setEnabled(true);
            } else {
                // Disabling puts the button into state code 2 without animation instead of calling
                // setEnabled(false); enabling only calls setEnabled(true) and sets no state.
                downloadButtonView.setState(2, false);
            }
        }
    }

    @Override
    public void onDownloadFailed(boolean animate, Throwable error) {
        timber.log.Timber.d("Download showFailed");
        // The failure state is shown first. With animate false, a new download then starts at
        // once, for example onDownloadFailed(false, e) with a programme bound shows state 5 and
        // then calls startDownload.
        updateViewState(5, animate);
        if (animate) {
            return;
        }
        startDownload();
    }

    private void startDownload() {
        if (programme != null) {
            // Passes this presenter as the callback, so progress and results come back through the
            // methods above.
            downloadManager.startDownload(buildAssetMetadata(), this);
        }
    }

    /**
     * Nothing to hide: the next state shown replaces the processing state.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onQueued(boolean animate) {
        updateViewState(1, animate);
    }

    @Override
    public void showPaused(boolean animate) {
        timber.log.Timber.d("Download showPaused");
        updateViewState(7, animate);
    }

    @Override
    public void showDownloading(int progress, boolean animate) {
        timber.log.Timber.d("Download showDownloading %d", progress);
        if (downloadButtonView != null) {
            setViewVisibility(View.VISIBLE);
            // Unlike updateViewState, this path also pushes the progress value after the state is
            // set.
            downloadButtonView.setState(3, animate);
            downloadButtonView.setProgress(progress);
        }
    }

    @Override
    public void showCompleted(boolean animate) {
        timber.log.Timber.d("Download showCompleted");
        updateViewState(4, animate);
    }

    @Override
    public void setDownloadState(DownloadState downloadState) {
        timber.log.Timber.d("Download setDownloadState");
        this.downloadState = downloadState;
    }

    @Override
    public void onBookingFailed(boolean animate) {
        timber.log.Timber.d("Download onBookingFailed");
        // Ignores the animate argument and always resets to state code 0 without animation.
        updateViewState(0, false);
    }

    @Override
    public void showRequestProcessing() {
        timber.log.Timber.d("Download showRequestProcessing");
        // Uses the same state code 1 as onQueued, but never animates.
        updateViewState(1, false);
    }

    @Override
    public void showError(boolean animate, Throwable error) {
        updateViewState(6, false);
    }

    @Override
    public void showContentInfo(DownloadContentInfo contentInfo, boolean animate) {
        this.contentInfo = contentInfo;
        // Shows the whole container view, not just the button, once content info arrives.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DownloadState getDownloadState() {
        return downloadState;
    }

    @Override
    public void release() {
        downloadState = null;
        // Observation is stopped only when a programme was bound. Removing the callback runs in
        // every case, so later handler events no longer reach this presenter.
        if (programme != null) {
            downloadManager.stopObserving(programme.getContentId());
        }
        downloadManager.removeCallback(this);
    }

    /**
     * Makes the button visible before setting the state, so any state callback brings back a
     * button that refreshDownloadState had hidden.
     */
    private void updateViewState(int state, boolean animate) {
        if (downloadButtonView != null) {
            setViewVisibility(View.VISIBLE);
            downloadButtonView.setState(state, animate);
        }
    }

    private void refreshDownloadState(boolean animate) {
        // A missing or non-downloadable programme hides the button and returns without observing,
        // so no state callbacks are asked for.
        if (programme == null || !programme.getIsDownloadable()) {
            setViewVisibility(View.GONE);
            return;
        }
        // When the flag is true, the button is first reset to state code 0 without animation; then
        // the handler is asked to observe the state.
        if (animate) {
            updateViewState(0, false);
        }
        downloadManager.observeDownloadState(buildAssetMetadata(), this);
    }

    private void setViewVisibility(int show) {
        if (downloadButtonView != null) {
            downloadButtonView.setViewVisibility(show);
        }
    }

    /**
     * The flag is passed on as the animate argument of refreshDownloadState. This must run before
     * startDownload or release can act on a programme.
     */
    public void bindProgramme(Programme programme, boolean isAUOTPlay) {
        this.programme = programme;
        refreshDownloadState(isAUOTPlay);
    }

    public DownloadContentInfo getContentInfo() {
        return contentInfo;
    }

    private DownloadAssetMetadata buildAssetMetadata() {
        // Every caller checks that programme is non-null first, so the mapper always gets a bound
        // programme together with the bitrate retriever.
        return DownloadAssetMetadataMapper.map(programme, assetMetadataSource);
    }
}
