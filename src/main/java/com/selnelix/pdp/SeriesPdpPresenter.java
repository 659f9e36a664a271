/*
 * Loads a series and runs its page. The constructor clamps the starting season and episode, builds
 * a PdpDependencyProvider on a main-looper handler and takes the pending-action gate from it.
 * initialiseSeries then lays saved state over that, and onCreateView asks the repository, whose
 * answer is posted to the main thread and shown by loadSeries. Episode taps reach the gate, which
 * comes back through the PdpGateListener methods; the access ones open the sign-in screen, and an
 * OK result makes the gate resume the held action. Each download started here is followed by an
 * EpisodeDownload whose reports update the shared status map and redraw the rows; onDestroy
 * releases the gate and those subscriptions.
 */
package com.selnelix.pdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.DownloadStatus;
import com.selnelix.data.DataRepository;
import com.selnelix.data.converter.SeriesMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.mapper.DownloadAssetMetadataMapper;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.domain.download.DownloadStateHolder;
import com.selnelix.domain.download.DownloadStatusRepository;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.quality.DLBitrateModule;
import com.selnelix.presentation.watchlist.status.WatchListStatusObserver;
import com.selnelix.util.DownloadUtils;
import com.selnelix.view.activity.RNActivity;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The series details page: asks for the series at the page's end point and shows its seasons and
 * episodes, opens and closes the more-like-this panel, and plays or downloads an episode. Both
 * episode actions go through the sign-in gate: asked for while signed out, they are held until
 * sign-in and then replayed. Each episode's download status is shown on its row.
 */
public class SeriesPdpPresenter implements PdpContracts.PdpView, PdpGateContracts.PdpGateListener,
        OnDataLoadedListener<Series> {

    /**
     * Request codes for the sign-in screen; onActivityResult uses them to tell which held action
     * to resume.
     */
    public static final int REQUEST_SIGN_IN_FOR_DOWNLOAD = 641;
    public static final int REQUEST_SIGN_IN_FOR_ITEM = 642;
    /**
     * Keys for the selected season, the selected episode and the panel list's layout state in the
     * instance bundle.
     */
    static final String KEY_SEASON = "selectedSeason";
    static final String KEY_EPISODE = "selectedEpisode";
    static final String KEY_LAYOUT_STATE = "layoutState";

    private final Context context;
    private final PdpDependencyProvider dependencies;
    private final PdpContracts.PdpScreen screen;
    private final PdpContracts.PdpNavigator navigator;
    private final DataRepository dataRepository;
    private final String endpoint;
    private final PdpPendingActionGate gate;
    /**
     * Maps content id to the latest reported status. The same map instance is handed to the screen
     * and to getDownloadStatuses, so both see later updates.
     */
    private final HashMap<String, DownloadStatus> downloadStatuses = new HashMap<>();
    /**
     * One record per episode whose download was started from this page, searched in order by
     * content id.
     */
    private final List<EpisodeDownload> episodeDownloads = new ArrayList<>();
    private Series series;
    private int selectedSeason;
    private int selectedEpisode;
    /**
     * The more-like-this list's layout state from a saved instance; null unless the panel was open
     * when saved.
     */
    private Parcelable layoutState;
    private boolean moreLikeThisExpanded;

    public SeriesPdpPresenter(Context context, PdpContracts.PdpScreen screen, PdpContracts.PdpNavigator navigator,
                              DownloadStatusRepository downloadStatusRepository, DataRepository dataRepository,
                              String endpoint, int seasonIndex, int episodeIndex) {
        this.context = context;
        this.screen = screen;
        this.navigator = navigator;
        this.dataRepository = dataRepository;
        this.endpoint = endpoint;
        // Negative indices from the intent become 0.
        this.selectedSeason = Math.max(seasonIndex, 0);
        this.selectedEpisode = Math.max(episodeIndex, 0);
        // Repository callbacks post to this main-looper handler, so loadSeries and the error path
        // run on the main thread.
        dependencies = new PdpDependencyProvider(context, new Handler(Looper.getMainLooper()), this, screen,
                navigator, downloadStatusRepository);
        gate = dependencies.createPendingActionGate();
    }

    @Override
    public void onCreateView() {
        screen.showLoadingSpinner();
        dataRepository.getSeries(endpoint, this);
    }

    @Override
    public Series convert(ReadableMap data) throws ConverterException {
        // Passes the uuid of the series already held, for example one from the intent, or null
        // when there is none yet.
        return SeriesMapper.toSeries(data, series != null ? series.getUuid() : null, null);
    }

    @Override
    public void onDataLoaded(Series data) {
        // The current selections are passed so a saved season and episode survive the load; the
        // series title becomes the screen title.
        dependencies.getHandler().post(() -> loadSeries(data, false, null, selectedSeason, selectedEpisode,
                data.getTitle(), null, null));
    }

    @Override
    public void onError(ReadableMap errorData) {
        // A failed load ends in the empty state, the same as a series with no seasons.
        dependencies.getHandler().post(() -> {
            screen.hideLoadingSpinner();
            screen.showEmptyState();
        });
    }

    @Override
    public void loadSeries(Series series, boolean fromError, String badge, int selectedSeasonCount,
                           int selectedEpisodeIndex, String screenTitle,
                           IsAddedToWatchListObservables isAddedToWatchListObservables,
                           WatchListStatusObserver watchListStatusObserver) {
        this.series = series;
        // Clamped to the last season: with 5 seasons a request for 7 gives 4, and with none it
        // gives 0. The episode index is taken as given.
        this.selectedSeason = Math.min(selectedSeasonCount, Math.max(series.getSeasonCount() - 1, 0));
        this.selectedEpisode = selectedEpisodeIndex;
        screen.hideLoadingSpinner();
        // With no seasons only the empty state is shown, and the title, header and panel are left
        // as they were.
        if (series.getSeasonCount() == 0) {
            screen.showEmptyState();
            return;
        }
        screen.showTitle(screenTitle);
        screen.showSeriesHeader(series, selectedSeason, selectedEpisode, series.getSeasonCount(), true);
        screen.showMoreLikeThis(downloadStatuses);
        // A panel that was open before a restart is drawn open again with the saved layout state.
        if (moreLikeThisExpanded) {
            screen.restoreSavedState(false, layoutState);
        }
    }

    @Override
    public void initialiseSeries(Bundle savedInstanceState, Series series, int selectedSeasonIndex) {
        // The series may still be null here. The intent's season is replaced by the saved one when
        // a bundle exists.
        this.series = series;
        this.selectedSeason = selectedSeasonIndex;
        if (savedInstanceState != null) {
            selectedSeason = savedInstanceState.getInt(KEY_SEASON, selectedSeasonIndex);
            selectedEpisode = savedInstanceState.getInt(KEY_EPISODE, selectedEpisode);
            layoutState = savedInstanceState.getParcelable(KEY_LAYOUT_STATE);
            // saveState writes the layout state only while the panel is open, so its presence
            // stands for an open panel.
            moreLikeThisExpanded = layoutState != null;
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState, Parcelable recyclerViewLayoutState, int selectedSeasonIndex,
                          int selectedEpisodeIndex, int selectedSeasonCount) {
        // Indices are always saved; the layout state only while the panel is open.
        savedInstanceState.putInt(KEY_SEASON, selectedSeasonIndex);
        savedInstanceState.putInt(KEY_EPISODE, selectedEpisodeIndex);
        if (moreLikeThisExpanded) {
            savedInstanceState.putParcelable(KEY_LAYOUT_STATE, recyclerViewLayoutState);
        }
    }

    /** A touch outside the open panel closes it. */
    @Override
    public boolean handleTouch(MotionEvent event, boolean isOutsideMoreLikeThis) {
        // Acts on the finger lifting, not on down or move, and returns true so the caller can
        // treat the touch as used.
        if (moreLikeThisExpanded && isOutsideMoreLikeThis && event.getAction() == MotionEvent.ACTION_UP) {
            onContentClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onContentClicked() {
        if (moreLikeThisExpanded) {
            moreLikeThisExpanded = false;
            // Closing is drawn by refreshing the series list rather than by a panel call.
            screen.refreshSeries();
        }
    }

    @Override
    public void onMoreLikeThisClicked() {
        // Nothing opens until a series has been loaded or passed in.
        if (series == null) {
            return;
        }
        if (moreLikeThisExpanded) {
            onContentClicked();
        } else {
            moreLikeThisExpanded = true;
            // Opening restores the list's saved layout state, if any, with the content flag true.
            screen.restoreSavedState(true, layoutState);
        }
    }

    public boolean isMoreLikeThisExpanded() {
        return moreLikeThisExpanded;
    }

    @Override
    public EpisodeCallbacks getEpisodeCallbacks() {
        // The episode rows call the gate, so every episode action passes through it first.
        return gate;
    }

    @Override
    public DownloadActionHandler getDownloadManager() {
        return dependencies.getDownloadManager();
    }

    // PdpGateListener

    @Override
    public void onAccessRequired() {
        openSignIn(REQUEST_SIGN_IN_FOR_DOWNLOAD);
    }

    @Override
    public void onAccessRequiredForItem() {
        openSignIn(REQUEST_SIGN_IN_FOR_ITEM);
    }

    /** The JS sign-in screen; its result comes back through onActivityResult. */
    private void openSignIn(int requestCode) {
        // Only an Activity can start for a result. With another context no sign-in opens, and
        // onActivityResult never fires for it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(RNActivity.createIntent(activity, "StartupStack"), requestCode);
        }
    }

    /** Plays the episode through the play options (stream, or its download this page saw complete). */
    @Override
    public void onItemActionRequested(SeriesItem item, DownloadProgress downloadProgress) {
        if (item != null) {
            // Content info exists only for an episode this page started downloading and whose
            // download reported it. Otherwise it is null and the play options get only the
            // episode.
            EpisodeDownload download = episodeDownloadOf(item.getContentId());
            DownloadContentInfo contentInfo = download != null ? download.contentInfo : null;
            dependencies.createItemSource(contentInfo, item).play();
        }
    }

    @Override
    public void onDownloadRequested(DownloadProgress downloadProgress, SeriesItem item, int parentIndex) {
        // The row's parent index is not used; both overloads end in the same handling.
        onDownloadRequested(item, downloadProgress);
    }

    @Override
    public void onDownloadRequested(SeriesItem item, DownloadProgress downloadProgress) {
        if (item == null) {
            return;
        }
        // Metadata is built on each tap, with the bitrate retriever from DLBitrateModule.
        DownloadAssetMetadata metadata = DownloadAssetMetadataMapper.map(item,
                DLBitrateModule.INSTANCE.getDLBitrateRetriever(context));
        // An episode this page already downloads is paused, resumed or restarted by its state.
        EpisodeDownload known = episodeDownloadOf(item.getContentId());
        if (known != null) {
            DownloadUtils.handleDownloadAction(known.getDownloadState(), metadata, getDownloadManager(), known);
            return;
        }
        // The record is added before the download starts, so a second tap on the same episode
        // takes the known branch above instead of starting again.
        EpisodeDownload download = new EpisodeDownload(item.getContentId());
        episodeDownloads.add(download);
        // Observing is set up before starting, with the record as both state holder and callback,
        // so its reports reach setStatus.
        getDownloadManager().observeDownloadState(metadata, download);
        getDownloadManager().startDownload(metadata, download);
    }

    /** A sign-in that succeeded replays the action held for it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything but RESULT_OK replays nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SIGN_IN_FOR_DOWNLOAD) {
            gate.resumePendingDownload();
        } else if (requestCode == REQUEST_SIGN_IN_FOR_ITEM) {
            gate.resumePendingItemAction();
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, DownloadStatus> getDownloadStatuses() {
        return downloadStatuses;
    }

    @Override
    public void registerReceivers(LocalBroadcastManager localBroadcastManager) {
    }

    @Override
    public void unregisterReceivers(LocalBroadcastManager localBroadcastManager) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Releases the gate, disposes every episode's state subscription and forgets the records,
        // so a later onDownloadRequested starts a fresh record.
        gate.release();
        for (EpisodeDownload download : episodeDownloads) {
            download.release();
        }
        episodeDownloads.clear();
    }

    /** The download this page follows for that episode, or null. */
    private EpisodeDownload episodeDownloadOf(String contentId) {
        // Linear search where the first record with an equal id wins. onDownloadRequested only
        // adds a record when none is found, so the list never holds two for one id.
        for (EpisodeDownload download : episodeDownloads) {
            if (download.contentId.equals(contentId)) {
                return download;
            }
        }
        return null;
    }

    private void setStatus(String contentId, DownloadState state, int progress) {
        // Each report replaces the episode's previous status and redraws the rows with the whole
        // map.
        downloadStatuses.put(contentId, new DownloadStatus(state, progress));
        screen.showMoreLikeThis(downloadStatuses);
    }

    /**
     * One episode's download as the download presenter reports it: each report becomes the
     * episode's status on its row.
     */
    private class EpisodeDownload implements DownloadCallback, DownloadStateHolder {
        /**
         * Key of this record in the list and in the status map.
         */
        private final String contentId;
        private Disposable subscription;
        private DownloadState state;
        private DownloadContentInfo contentInfo;

        EpisodeDownload(String contentId) {
            this.contentId = contentId;
        }

        /**
         * The subscription is held so release can dispose it.
         */
        @Override public Disposable getStateSubscription() { return subscription; }
        @Override public void setStateSubscription(Disposable disposable) { subscription = disposable; }
        @Override public void onMessageReceived(String message) { }
        @Override public void setEnabled(boolean enabled) { }
        /**
         * Failure and error both become FAILED. Every report except downloading and completed
         * carries progress 0, and completed carries 100.
         */
        @Override public void onDownloadFailed(boolean animate, Throwable error) { setStatus(contentId, DownloadState.FAILED, 0); }
        @Override public void showPaused(boolean animate) { setStatus(contentId, DownloadState.PAUSED, 0); }
        @Override public void showDownloading(int progress, boolean animate) { setStatus(contentId, DownloadState.DOWNLOADING, progress); }
        @Override public void showCompleted(boolean animate) { setStatus(contentId, DownloadState.COMPLETED, 100); }
        /**
         * The state DownloadUtils reads for a known episode. It is set only through this method,
         * apart from the status reports above.
         */
        @Override public void setDownloadState(DownloadState downloadState) { state = downloadState; }
        @Override public DownloadState getDownloadState() { return state; }
        @Override public void onBookingFailed(boolean animate) { setStatus(contentId, DownloadState.BOOKING_FAILED, 0); }
        @Override public void showRequestProcessing() { setStatus(contentId, DownloadState.BOOKING, 0); }
        @Override public void hideLoading() { }
        @Override public void onQueued(boolean animate) { setStatus(contentId, DownloadState.QUEUED, 0); }
        @Override public void showError(boolean animate, Throwable error) { setStatus(contentId, DownloadState.FAILED, 0); }
        /**
         * Kept for onItemActionRequested, which hands it to the play options.
         */
        @Override public void showContentInfo(DownloadContentInfo contentInfo, boolean animate) { this.contentInfo = contentInfo; }
        /**
         * A second call finds no subscription and does nothing.
         */
        @Override public void release() {
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }
    }
}
