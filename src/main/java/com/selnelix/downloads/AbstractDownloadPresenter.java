/*
 * Holds the shared presenter logic for download list items. A click pauses, resumes or starts a
 * download through the first DownloadsController from the repository stream. Each item's callback
 * is subscribed to download info, and every DRM state becomes a call on that callback. Errors from
 * failed updates are kept per asset title, shown later in a dialog and tracked through the
 * downloads analytics view. Work runs on the io scheduler and results return on the Android main
 * thread. Subscriptions go into the shared disposable wrapper, except per-item state
 * subscriptions, which each callback holds.
 */
package com.selnelix.downloads;

import android.content.DialogInterface;

import com.selnelix.analytics.downloads.DownloadsAnalytics;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.contract.DownloadContract;
import com.selnelix.contract.error.ErrorCallback;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.error.DialogAction;
import com.selnelix.error.ErrorMapper;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.util.DownloadUtils;
import com.selnelix.util.PassLabels;
import com.selnelix.util.UserSettings;
import com.selnelix.view.model.ErrorModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base presenter for download controllers
 * Handles processing of download information as well as error tracking.
 */
public abstract class AbstractDownloadPresenter implements DownloadContract.Presenter {
    /**
     * Stream of controllers. Each action subscribes to it afresh, so no controller is cached
     * between calls.
     */
    private io.reactivex.Observable<DownloadsController> repositorySource;
    /**
     * Runs when a started download's pipeline completes. It may be null, which notifyCompleted
     * checks.
     */
    private final DownloadTask completionListener;
    private final DownloadsAnalytics analytics;
    private final DownloadDependencies dependencies;
    private final DownloadContract.ErrorView view;
    protected final DisposableWrapper disposables;
    private UserSettings connectivity;
    /**
     * Last error per asset title. Writes go through the synchronized storeError and removeError,
     * and a stored value may be null.
     */
    private HashMap<String, Throwable> errorsByAsset = new HashMap<>();
    private boolean enabled;
    /**
     * Titles of downloads started through startDownload. A QUEUED update for one of them re-runs
     * observeErrors, which empties this list again.
     */
    private List<String> queuedIds = new ArrayList<>();

    /**
     * Pulls every collaborator from the dependencies once. The disposable wrapper is new for each
     * presenter, so disposeAll touches only this presenter's subscriptions.
     */
    AbstractDownloadPresenter(DownloadContract.ErrorView view, DownloadDependencies dependencies) {
        this.view = view;
        this.dependencies = dependencies;
        this.connectivity = dependencies.getUserSettings();
        this.completionListener = dependencies.getDownloadTask();
        this.repositorySource = dependencies.getRepositoryStream();
        this.enabled = true;
        this.analytics = dependencies.getAnalytics();
        this.disposables = dependencies.createDisposableWrapper();
    }

    @Override
    public void onDownloadPaused(final DownloadAssetMetadata assetMetadata, final DownloadCallback callback, int position) {
        // Runs for an item shown as paused. The click is tracked as a resume at the list position
        // before the controller is asked to resume.
        getDownloadManager().trackResume(assetMetadata, position);

        callback.hideLoading();

        // doOnNext sits before take(1), so only the first controller emitted gets
        // resumeInRepository, on the io scheduler, and the upstream is then disposed. An exception
        // from resumeDownload reaches the error consumer and is only logged.
        disposables.add(getRepositoryStream()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext((Consumer<DownloadsController>) downloadsController -> resumeInRepository(assetMetadata, downloadsController))
                .take(1L)
                .subscribe((Consumer<DownloadsController>) downloadsController -> timber.log.Timber.d("resumed download successfully on %s", Thread.currentThread().getName()),
                        (Consumer<Throwable>) throwable -> timber.log.Timber.e(throwable, "onResumeDownloadClick() error "),
                        () -> {
                            timber.log.Timber.d("onResumeDownloadClick() completed ");
                            timber.log.Timber.d("onResumeDownloadClick() cleared subscription ");
                        }));
    }

    private static void resumeInRepository(DownloadAssetMetadata assetMetadata, DownloadsController downloadsController) throws Exception {
        // Identifies the download by the asset's title, the same key used for errorsByAsset and
        // queuedIds.
        downloadsController.resumeDownload(assetMetadata.getTitle());
    }

    @Override
    public void onDownloadInProgress(final DownloadAssetMetadata downloadAssetMetadata, final DownloadCallback callback, int position) {
        callback.hideLoading();
        // Mirrors onDownloadPaused: it tracks a pause and pauses through the first controller
        // only, again by title.
        getDownloadManager().trackPause(downloadAssetMetadata, position);
        disposables.add(getRepositoryStream()
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnNext((Consumer<DownloadsController>) downloadsController -> pauseInRepository(downloadAssetMetadata, downloadsController))
                        .take(1L)
                        .subscribe((Consumer<DownloadsController>) downloadsController -> timber.log.Timber.d("paused download successfully on %s", Thread.currentThread().getName()),
                                (Consumer<Throwable>) throwable -> timber.log.Timber.e(throwable, "onPauseDownloadClick() error"),
                                () -> {
                                    timber.log.Timber.d("onPauseDownloadClick() completed");
                                    timber.log.Timber.d("onPauseDownloadClick() cleared subscription");
                                }));
    }

    private static void pauseInRepository(DownloadAssetMetadata downloadAssetMetadata, DownloadsController downloadsController) throws Exception {
        downloadsController.pauseDownload(downloadAssetMetadata.getTitle());
    }

    /**
     * Builds a fresh updater on each call, wired to this presenter's repository stream, the
     * logging-only cancel callback and the analytics downloads view.
     */
    DownloadItemUpdater createItemUpdater() {
        return dependencies.createItemUpdater(getRepositoryStream(), createCancelCallback(), getDownloadManager());
    }

    DownloadDependencies getDependencies() {
        return dependencies;
    }

    /**
     * Used by the try-again dialog action. startDownload adds the title to queuedIds again, so the
     * list can hold the same title twice.
     */
    private void retryDownload(DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        callback.hideLoading();
        startDownload(assetMetadata, callback);
    }

    /**
     * Listens to download updates for the given asset and passes them to the callback.
     * Errors are stored in {@link #errorsByAsset} so that they can be shown later for that list item.
     *
     * @param assetMetadata the data for which an update is listened
     * @param callback      the callback that must handle updates
     */
    @Override
    public void observeDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        // The subscription is handed to the callback rather than added to disposables, so
        // removeCallback ends it and disposeAll does not. flatMap listens to every controller the
        // stream emits and merges their info streams, with no take limit.
        callback.setStateSubscription(repositorySource.observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((Function) ((Function<DownloadsController, io.reactivex.ObservableSource>) ownerDisposableSubscriber -> observeDownload(assetMetadata, ownerDisposableSubscriber)))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<DownloadContentInfo>) getDownloadInfo -> applyUpdate(callback, getDownloadInfo),
                        (Consumer<Throwable>) error -> onUpdateError(assetMetadata, callback, error)));
    }

    private static io.reactivex.ObservableSource observeDownload(DownloadAssetMetadata assetMetadata, DownloadsController ownerDisposableSubscriber) throws Exception {
        return ownerDisposableSubscriber.getDownloadInfo(assetMetadata.getTitle());
    }

    private void applyUpdate(DownloadCallback callback, DownloadContentInfo getDownloadInfo) throws Exception {
        DrmContentInfo drmContentInfo = getDownloadInfo.getDrmContentInfo();
        // Only the log depends on DRM info. handleDownloadInfo is called either way and itself
        // ignores updates without DRM info.
        if (drmContentInfo != null) {
            timber.log.Timber.d("Some updates for %s  - %s", getDownloadInfo.getAssetMetadata().getContentId(), drmContentInfo.getDownloadState());
        }
        handleDownloadInfo(callback, getDownloadInfo);
    }

    /**
     * An error ends this item's subscription. The error is kept under the title so a later
     * onOtherDownloadState can show it, and the callback is told with false as its first argument.
     */
    private void onUpdateError(DownloadAssetMetadata assetMetadata, DownloadCallback callback, Throwable error) throws Exception {
        timber.log.Timber.e(error, "Error occurred on subscribeUpdates : %s", error.getMessage());
        storeError(assetMetadata.getTitle(), error);
        callback.onDownloadFailed(false, error);
    }

    /**
     * @param callback      This callback is associated to the list item that has been created.
     */
    @Override
    public void onOtherDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        // An entry stored with a null Throwable still counts, since only the key is checked.
        if (errorsByAsset.containsKey(assetMetadata.getTitle())) {
            showError(assetMetadata, callback, errorsByAsset.get(assetMetadata.getTitle()));
        }
    }

    /**
     * @param callback      This callback is associated to the list item that has been created.
     */
    @Override
    public void reportErrorState(DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        // Shows a dialog without a stored Throwable. ErrorMapper receives null together with the
        // pass label for the series id.
        showError(assetMetadata, callback, null);
    }

    private void showError(DownloadAssetMetadata assetMetadata, DownloadCallback callback, Throwable error) {
        final ServiceResponse response = ErrorMapper.toServiceResponse(error,
                PassLabels.getPassNameLabel(assetMetadata.getSeriesId()));

        // The error is tracked with false when shown. A click on try again or OK tracks it again
        // with true in dispatchErrorAction.
        getDownloadManager().trackError(response, false, assetMetadata);

        ErrorModel errorModel = response.toErrorModel();
        // The click listener captures the same response, so the action handler tracks the very
        // error that was shown.
        getView().showErrorDialog(errorModel, (dialog, which) ->
                handleErrorAction(assetMetadata, callback, response, dialog, which));
    }

    private void handleErrorAction(DownloadAssetMetadata assetMetadata, DownloadCallback callback, ServiceResponse response, DialogInterface dialog, DialogAction which) {
        dispatchErrorAction(which, assetMetadata, callback, response);
    }

    void dispatchErrorAction(DialogAction which, DownloadAssetMetadata assetMetadata, DownloadCallback callback, ServiceResponse response) {
        // Example: try again hides loading, starts the download anew and then tracks with true. OK
        // only tracks. Any other action does nothing.
        switch (which) {
            case ACTION_TRY_AGAIN_DOWNLOAD:
                retryDownload(assetMetadata, callback);
                getDownloadManager().trackError(response, true, assetMetadata);
                break;
            case ACTION_OK_GOT_IT:
                getDownloadManager().trackError(response, true, assetMetadata);
                break;
            default:
                // For other actions, nothing happens
        }
    }

    /**
     *
     * @param callback This callback is associated to the list item that has been created.
     */
    @Override
    public void removeCallback(DownloadCallback callback) {
        // A null or already disposed subscription is left alone, so a second call does nothing
        // more.
        io.reactivex.disposables.Disposable subscription = callback.getStateSubscription();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether this presenter is enabled and refreshes the view.
     *
     * @param enabled the new enabled state
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The flag is stored before refresh, so a view that reads isEnabled while redrawing sees
        // the new value.
        this.enabled = enabled;
        getView().refresh();
    }

    /**
     * If not initiated for download, hide the loading and mark it as being not initiated.
     *
     * @param callback This callback is associated to the list item that has been created.
     */
    @Override
    public void prepareDownload(DownloadCallback callback) {
        callback.setDownloadState(DownloadState.NOT_INITIATED);
        callback.hideLoading();
    }

    /**
     * Clears the queued ids and registers a callback that shows reported errors in the view.
     */
    @Override
    public void observeErrors() {
        // Each call makes a new ErrorCallback and registers it together with the analytics screen
        // from createErrorListener.
        queuedIds.clear();
        dependencies.getErrorRegistry().register(new ErrorCallback() {
            @Override
            public void onRetryable(ErrorModel errorInfo, DownloadContract.ClickHandler clickHandler) {
                // Retryable errors also run refreshDownloads, which calls stopNotifications on the
                // controllers.
                showErrorWithHandler(errorInfo, clickHandler);
                refreshDownloads();
            }

            @Override
            public void onNonRetryable(ErrorModel errorInfo, DownloadContract.ClickHandler clickHandler) {
                showErrorWithHandler(errorInfo, clickHandler);
            }
        }, createErrorListener());
    }

    private void refreshDownloads() {
        // There is no take here, so stopNotifications runs for every controller the stream emits.
        // Subscription happens on io, the consumer runs on the main thread, and failures are
        // logged as warnings.
        disposables.add(getRepositoryStream()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((Consumer<DownloadsController>) DownloadsController::stopNotifications, (Consumer<Throwable>) timber.log.Timber::w));
    }

    private void showErrorWithHandler(ErrorModel errorInfo, DownloadContract.ClickHandler clickHandler) {
        getView().showErrorDialog(errorInfo, (dialog, which) -> invokeClickHandler(clickHandler, dialog, which));
    }

    private static void invokeClickHandler(DownloadContract.ClickHandler clickHandler, DialogInterface dialog, DialogAction which) {
        // With a null click handler, dialog clicks have no effect.
        if (clickHandler != null) {
            clickHandler.onClick(dialog, which);
        }
    }

    @Override
    public void stopObserving(String authorId) {
        // Only forgets the stored error for that id. Any state subscription stays until
        // removeCallback.
        removeError(authorId);
    }

    @Override
    public void disposeAll() {
        // Disposes the start, pause, resume and refresh subscriptions held in the wrapper.
        // Per-item state subscriptions are not in it.
        disposables.dispose();
    }

    private void handleDownloadInfo(DownloadCallback downloadCallback, DownloadContentInfo downloadInfo) {
        final DrmContentInfo state = downloadInfo.getDrmContentInfo();
        // -1 stands for unknown progress. Example: an update whose state
        // DownloadState.isDownloading accepts gets its percent from DownloadUtils. Any other
        // update keeps -1, which only the DOWNLOADING branch would pass on.
        int percentDownloaded = -1;
        if (state != null && DownloadState.isDownloading(state.getDownloadState())) {
            percentDownloaded = DownloadUtils.getDownloadProgressPercent(state);
        }

        handleDownloadState(downloadCallback, downloadInfo, percentDownloaded);
    }

    private void handleDownloadState(DownloadCallback downloadCallback, DownloadContentInfo downloadInfo, int percentDownloaded) {
        final DrmContentInfo drmContentInfo = downloadInfo.getDrmContentInfo();

        // Updates without DRM info change nothing, not even the callback's stored state.
        if (drmContentInfo == null) {
            return;
        }

        final DownloadState downloadState = drmContentInfo.getDownloadState();
        // Every show call below receives this getAutoRenew value as its flag.
        final boolean isParental = downloadInfo.getAutoRenew();

        timber.log.Timber.d("handleDownloadState for content : %s", downloadState);

        // The state is set on the callback before branching, so a state that no branch handles is
        // still recorded.
        downloadCallback.setDownloadState(downloadState);
        final DownloadAssetMetadata downloadAssetMetadata = downloadInfo.getAssetMetadata();
        final String assetId = downloadAssetMetadata.getTitle();
        // DOWNLOADING, COMPLETED, QUEUED, BOOKING and PAUSED drop any stored error. FAILED
        // replaces it. BOOKING_FAILED and NOT_INITIATED leave it as it was.
        if (downloadState == DownloadState.DOWNLOADING) {
            removeError(assetId);
            downloadCallback.showDownloading(percentDownloaded, isParental);
        } else if (downloadState == DownloadState.COMPLETED) {
            // getSeriesId must not be null here. The literal "KIDS" picks which user setting
            // records the first completed download.
            if (downloadAssetMetadata.getSeriesId().equals("KIDS")) {
                connectivity.setKidsEverDownloaded();
            } else {
                connectivity.setProgrammeOrSeriesEverDownloaded();
            }
            downloadCallback.showCompleted(isParental);
            removeError(assetId);
            downloadCallback.showContentInfo(downloadInfo, isParental);
        } else if (downloadState == DownloadState.FAILED) {
            // The info's error is stored even when null, and onOtherDownloadState will then still
            // find the key.
            storeError(assetId, downloadInfo.getError());
            downloadCallback.showError(isParental, downloadInfo.getError());
        } else if (downloadState == DownloadState.BOOKING_FAILED) {
            downloadCallback.onBookingFailed(isParental);
        } else if (downloadState == DownloadState.QUEUED || downloadState == DownloadState.BOOKING) {
            removeError(assetId);
            // Runs before onQueued. Only QUEUED, not BOOKING, is checked against queuedIds.
            requeueIfQueued(downloadInfo, downloadState);
            downloadCallback.onQueued(isParental);
        } else if (downloadState == DownloadState.PAUSED) {
            removeError(assetId);
            downloadCallback.showPaused(isParental);
        } else if (downloadState == DownloadState.NOT_INITIATED) {
            downloadCallback.hideLoading();
        }
    }

    /**
     * Example: startDownload adds title "A". When a QUEUED update for "A" arrives, observeErrors
     * runs, clears queuedIds and registers a new error callback. Later QUEUED updates for "A" then
     * do nothing here until "A" is started again.
     */
    private void requeueIfQueued(DownloadContentInfo content, DownloadState state) {
        // Re-registers error observing for queued downloads started from this presenter
        if (state == DownloadState.QUEUED && queuedIds.contains(content.getAssetMetadata().getTitle())) {
            observeErrors();
        }
    }

    /**
     * Keeps one entry per title, so a new error replaces the previous one. Synchronized on the
     * presenter, like removeError.
     */
    private synchronized void storeError(String assetId, Throwable e) {
        if (errorsByAsset.keySet().contains(assetId)) {
            errorsByAsset.remove(assetId);
        }
        errorsByAsset.put(assetId, e);
    }

    private synchronized void removeError(String assetId) {
        if (errorsByAsset.keySet().contains(assetId)) {
            errorsByAsset.remove(assetId);
        }
    }

    DownloadContract.ErrorView getView() {
        return view;
    }

    /**
     * Subclasses supply the analytics screen that observeErrors registers alongside its error
     * callback.
     */
    abstract AnalyticsScreen createErrorListener();

    io.reactivex.Observable<DownloadsController> getRepositoryStream() {
        return repositorySource;
    }

    /**
     * Each call fetches the downloads view from analytics again instead of holding it in a field.
     */
    DownloadsView getDownloadManager() {
        return analytics.getDownloadsView();
    }

    /**
     * The returned callback only logs. Item updaters built by createItemUpdater call it when
     * processing ends.
     */
    DownloadItemUpdater.CancelOrDeleteCallback createCancelCallback() {
        return new DownloadItemUpdater.CancelOrDeleteCallback() {
            @Override
            public void onComplete() {
                timber.log.Timber.d("onCancelOrDeleteCompleted");
            }
        };
    }

    @Override
    public void startDownload(DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        // The title is added before the request starts, so a QUEUED update for it is already
        // matched in requeueIfQueued.
        queuedIds.add(assetMetadata.getTitle());
        analytics.getDownloadsView().trackStart(assetMetadata);

        // startInRepository turns a failed start stream into false, so errors from the
        // controller's start stream never reach logStartError. take(1) ends after the first
        // result. doOnComplete then runs the completion task on the main thread before
        // logComplete.
        disposables.add(
                getRepositoryStream()
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap((Function) ((Function<DownloadsController, io.reactivex.ObservableSource>) downloadController -> startInRepository(assetMetadata, downloadController)))
                        .take(1L)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .take(1L)
                        .doOnComplete(this::notifyCompleted)
                        .subscribe((Consumer<Boolean>) subscribed -> logSubscribed(callback, subscribed),
                                (Consumer<Throwable>) AbstractDownloadPresenter::logStartError,
                                AbstractDownloadPresenter::logComplete)
        );

    }

    private static io.reactivex.ObservableSource startInRepository(DownloadAssetMetadata assetMetadata, DownloadsController downloadController) throws Exception {
        return downloadController.startDownload(assetMetadata)
                .onErrorResumeNext(io.reactivex.Observable.just(false));
    }

    private void notifyCompleted() throws Exception {
        if (completionListener != null) {
            completionListener.execute();
        }
    }

    /**
     * Any first value, true or false, hides loading; the value itself is ignored.
     */
    private static void logSubscribed(DownloadCallback callback, Boolean subscribed) throws Exception {
        timber.log.Timber.d("download subscribe");
        callback.hideLoading();
    }

    private static void logStartError(Throwable error) throws Exception {
        timber.log.Timber.e(error, "Error occurred on startDownload : %s", error.getMessage());
    }

    private static void logComplete() throws Exception {
        timber.log.Timber.d("download oncomplete");
    }
}
