/*
 * Presents the downloads screen either as the full list or as only the items whose series id is in
 * a whitelist, and remembers which of the two is showing. Both loads take a single list from the
 * repository stream through DownloadsController::getAllDownloads and show loading while
 * subscribing. They then hand the list to the view and show the empty state when it has no items.
 * Deletes go through a confirmation dialog and an updater from createItemUpdater. The
 * cancel/delete callback reloads whichever list is showing.
 */
package com.selnelix.downloads;

import android.content.DialogInterface;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.contract.DownloadsContract;
import com.selnelix.error.DialogAction;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

import java.util.List;

public class MyDownloadsPresenter extends AbstractDownloadPresenter implements DownloadsContract.DownloadsPresenter {

    private DownloadsContract.DownloadsView view;
    /**
     * Set to true by loadWhitelistedDownloads and to false by notifyCompleted; the cancel callback
     * reads it to choose which list to reload.
     */
    private boolean showingWhitelist;

    public MyDownloadsPresenter(DownloadsContract.DownloadsView view, DownloadDependencies dependencies) {
        super(view, dependencies);
        this.view = view;
    }

    /**
     * Reloads the full, unfiltered list, so a removed item leaves the screen and the empty state
     * is checked again.
     */
    public void notifyCompleted() {
        // Cleared before loading so that a later cancel or delete reloads the full list as well.
        showingWhitelist = false;
        disposables.add(getRepositoryStream()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(DownloadsController::getAllDownloads)
                .take(1L)
                .doOnSubscribe(this::showLoading)
                .subscribe(this::showOfflineDownloads, MyDownloadsPresenter::logPauseError));
    }

    private void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * An empty list also triggers onAllDownloadsEmpty, which the whitelist path does not call.
     */
    private void showOfflineDownloads(List downloads) throws Exception {
        view.hideLoading();
        view.showDownloads(downloads);
        if (downloads.size() == 0) {
            view.showEmptyState();
            view.onAllDownloadsEmpty();
        }
    }

    private static void logPauseError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Error occurred on showOfflineButtons %s:", throwable.getMessage());
    }

    /**
     * Filtering runs on io, and the result moves to the main thread before the view is touched.
     */
    void loadWhitelistedDownloads(final List<Object> whitelist) {
        showingWhitelist = true;
        disposables.add(getRepositoryStream()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(DownloadsController::getAllDownloads)
                .take(1L)
                .flatMapIterable(MyDownloadsPresenter::toIterable)
                .filter(downloadContentInfo -> isWhitelisted(whitelist, downloadContentInfo))
                .toList()
                .doOnSubscribe(this::showWhitelistLoading)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showWhitelistedDownloads, error -> logWhitelistError(whitelist, error)));
    }

    private static boolean isWhitelisted(List whitelist, DownloadContentInfo item) throws Exception {
        // A null whitelist lets nothing through, so the screen shows its empty state. Matching
        // uses the list's contains on the item's series id; for example, a whitelist holding s1
        // drops an item from series s2.
        return whitelist != null && whitelist.contains(item.getAssetMetadata().getSeriesId());
    }

    private void showWhitelistLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showWhitelistedDownloads(List downloads) throws Exception {
        view.hideLoading();
        view.showDownloads(downloads);
        if (downloads.size() == 0) {
            view.showEmptyState();
        }
    }

    private static void logWhitelistError(List whitelist, Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Error occurred on getWhitelistedDownloads %s: %s", String.valueOf(whitelist), throwable.getMessage());
    }

    @Override
    public void onDeleteDownloadClick(DownloadAssetMetadata downloadedAsset, DownloadsContract.DownloadCallback downloadCallback, int itemPosition, int tabPosition) {
        view.showDeleteConfirmation((dialog, action) -> handleDeleteDialogAction(downloadedAsset, downloadCallback, itemPosition, tabPosition, dialog, action));
    }

    /**
     * Only the delete action starts the update; any other action does nothing here. The success,
     * error and completion callbacks only log.
     */
    private void handleDeleteDialogAction(DownloadAssetMetadata downloadedAsset, DownloadsContract.DownloadCallback downloadCallback, int itemPosition, int tabPosition, DialogInterface dialog, DialogAction action) {
        if (action == DialogAction.ACTION_DELETE_DOWNLOAD) {
            DownloadItemUpdater updater = createItemUpdater();
            disposables.add(updater.processUpdate(downloadedAsset, downloadCallback, itemPosition, tabPosition)
                    .subscribe(MyDownloadsPresenter::logDeleteSuccess,
                            MyDownloadsPresenter::logStartError,
                            MyDownloadsPresenter::logPauseCompleted));
        }
    }

    private static void logDeleteSuccess(Boolean complete) throws Exception {
        timber.log.Timber.d("deleted download successfully on %s", Thread.currentThread().getName());
    }

    private static void logStartError(Throwable error) throws Exception {
        timber.log.Timber.e(error, "onCancelDownloadClick() error");
    }

    private static void logPauseCompleted() throws Exception {
        timber.log.Timber.d("onDeleteDownloadClick() completed ");
    }

    @Override
    public void refreshDownloads() {
        DownloadDependencies dependencies = getDependencies();
        // Without a ready config loader nothing loads, and the list already on screen stays as it
        // is.
        if (dependencies.getConfigLoaderHolder().isReady()) {
            loadWhitelistedDownloads(dependencies.getKidsClassificationWhitelist());
        } else {
            timber.log.Timber.e("ConfigLoader not initialised. Cannot show kids downloads.");
        }
    }

    @Override
    public void logComplete() {
        // Closing goes straight to the download manager; this presenter's own subscriptions are
        // not touched here.
        getDownloadManager().close();
    }

    @Override
    public void onDownloadItemClick(DownloadContentInfo downloadedAsset, int position) {
        getDownloadManager().openDownload(downloadedAsset, position);
    }

    @Override
    AnalyticsScreen createErrorListener() {
        return AnalyticsScreen.MY_DOWNLOADS;
    }

    /**
     * showingWhitelist is read when onComplete fires, not when the callback is created, so the
     * reload follows the most recent load.
     */
    @Override
    DownloadItemUpdater.CancelOrDeleteCallback createCancelCallback() {
        return new DownloadItemUpdater.CancelOrDeleteCallback() {
            @Override
            public void onComplete() {
                timber.log.Timber.d("onCancelOrDeleteCompleted");
                // Reload the list that is shown after every cancel or delete so it and the empty
                // state match what is stored.
                if (showingWhitelist) {
                    refreshDownloads();
                } else {
                    notifyCompleted();
                }
            }
        };
    }

    private static Iterable<DownloadContentInfo> toIterable(List<DownloadContentInfo> items) throws Exception {
        return items;
    }
}
