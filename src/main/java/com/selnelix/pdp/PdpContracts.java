/*
 * Declares the four contracts of the series page. PdpView takes the page's lifecycle, saved state,
 * touch and click events. PdpDependencies hands out the collaborators the page needs, PdpScreen is
 * the surface the page draws into, and PdpNavigator leaves the page for another series, the player
 * or a trailer. PdpDependencyProvider implements PdpDependencies: it returns the same screen and
 * navigator objects it was built with, and builds a new play handler and a new pending-action gate
 * on each call.
 */
package com.selnelix.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnelix.data.SessionManager;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.settings.AppSettings;
import com.selnelix.domain.action.PlayActionDispatcher;
import com.selnelix.domain.action.PlayActionHandler;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables;
import com.selnelix.presentation.watchlist.status.WatchListStatusObserver;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;

import java.util.HashMap;

public interface PdpContracts {

    /**
     * The caller hands in the LocalBroadcastManager for both registerReceivers and
     * unregisterReceivers, so the host decides which manager both calls use.
     */
    interface PdpView {

        void onCreateView();

        /**
         * Saves the page into the outgoing state: the list layout state and the selected season
         * and episode.
         */
        void saveState(Bundle savedInstanceState,
                        Parcelable recyclerViewLayoutState,
                        int selectedSeasonIndex,
                        int selectedEpisodeIndex,
                        int selectedSeasonCount);

        void initialiseSeries(final Bundle savedInstanceState, final Series series, int selectedSeasonIndex);

        void registerReceivers(LocalBroadcastManager localBroadcastManager);

        boolean handleTouch(MotionEvent event, boolean isOnHoverDownloadIconsEnabled);

        void loadSeries(Series series,
                        boolean fromError,
                        String badge,
                        int selectedSeasonCount,
                        int selectedEpisodeIndex,
                        String screenTitle,
                        IsAddedToWatchListObservables isAddedToWatchListObservables,
                        WatchListStatusObserver watchListStatusObserver);

        void onDownloadRequested(SeriesItem seriesItem, DownloadProgress downloadProgress);

        /**
         * Receives the player's and the downloads result codes side by side with the returned
         * data, rather than a single request code.
         */
        void onActivityResult(int playerResultCode, int downloadsResultCode, Intent data);

        void onPause();

        void unregisterReceivers(LocalBroadcastManager localBroadcastManager);

        void onResume();

        void onDestroy();

        void onStop();

        void onContentClicked();

        void onMoreLikeThisClicked();

        EpisodeCallbacks getEpisodeCallbacks();

        /**
         * PdpDependencies declares the same getter, and PdpDependencyProvider returns the one
         * handler it builds in its constructor.
         */
        DownloadActionHandler getDownloadManager();
    }

    interface PdpDependencies {
        SessionManager getSessionManager();

        /**
         * PdpDependencyProvider builds a new PlayOptionsPresenter per call, bound to the screen,
         * the given content info and the given item.
         */
        PlayActionHandler<SeriesItem> createItemSource(DownloadContentInfo contentInfo, SeriesItem seriesItem);

        AppSettings getAppSettings();

        Handler getHandler();

        PdpScreen getScreen();

        PdpNavigator getNavigator();

        /**
         * Each call yields a separate gate, and each gate keeps its own held download and held
         * item action.
         */
        PdpPendingActionGate createPendingActionGate();

        DownloadActionHandler getDownloadManager();
    }

    /**
     * Because it extends PlayActionDispatcher, the screen itself is passed to each play handler
     * made by createItemSource.
     */
    interface PdpScreen extends PlayActionDispatcher<SeriesItem> {

        void showLoadingSpinner();
        void hideLoadingSpinner();

        void showEmptyState();

        void showSeriesHeader(Series programme,
                              int selectedSeasonCount,
                              int selectedEpisodeIndex,
                              int seasonCount,
                              boolean isCurrentAssetMetadataPresent);

        void showMoreLikeThis(HashMap<String, com.selnelix.DownloadStatus> downloadStatuses);
        void setInWatchlist(boolean isAddedToStack);

        void restoreSavedState(boolean contentIsAvailable, Parcelable layoutManagerState);

        void setPlayEnabled(boolean canPlay);

        void refreshSeries();

        void showErrorDialog();
        void showTitle(String title);
        void showSynopsis(String synopsis);
        void showGenre(String genre);
        void showRating(String rating);
    }

    interface PdpNavigator {
        void navigateToSeries(Series series);

        void navigateToSeriesWithOffer(Series series, String offerId);

        void navigateToPlayer(Series series);

        void navigateToTrailer(Series series);
    }
}
