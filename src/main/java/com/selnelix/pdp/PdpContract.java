/*
 * Declares the contract for a programme details page. It covers the presenter, the view it drives,
 * the navigator it uses to leave the page, and a Dependencies bundle through which the presenter
 * gets its collaborators. The presenter takes tap callbacks from PdpListener and adds lifecycle
 * hooks, state saving and restoring through a Bundle, and registration of local broadcast
 * receivers. The view both renders programme, watchlist, download and availability state and,
 * through PlayActionDispatcher, receives play actions for a programme.
 */
package com.selnelix.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.DataRepository;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.domain.AppSettings;
import com.selnelix.domain.ServiceProvider;
import com.selnelix.domain.action.PlayActionDispatcher;
import com.selnelix.downloads.DownloadDetailsView;
import com.selnelix.downloads.quality.DLBitrateRetriever;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.feature.content.usecase.ContentUseCase;
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables;
import com.selnelix.feature.watchlist.usecase.WatchListUseCase;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.playback.PlayOptionsPresenter;
import com.selnelix.util.UserSettings;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;

public interface PdpContract {
    /**
     * Groups every collaborator the presenter needs behind one object so they can be swapped
     * together; DefaultDependencies is the implementation in this package.
     */
    interface Dependencies {

        DataRepository getDataRepository();

        /**
         * A factory rather than a getter, because each play-options presenter is bound to a
         * particular programme and its download info.
         */
        PlayOptionsPresenter<Programme> createPlayOptionsPresenter(DownloadContentInfo downloadContentInfo, Programme programme);

        AppSettings getAppSettings();

        Handler getHandler();

        PresenterView getView();

        Navigator getNavigator();

        UserSettings getUserSettings();

        ServiceProvider getServiceProvider();

        DLBitrateRetriever getDLBitrateRetriever();
    }

    /**
     * Besides the calls below, it receives the page taps declared in PdpListener.
     */
    interface Presenter extends PdpListener {
        void start();

        void onActivityResult(int requestCode, int resultCode, Intent intent);

        void saveState(Bundle bundle);

        /**
         * Takes the LocalBroadcastManager from the caller, and unregisterReceivers takes one as
         * well, so the same manager can be used for both.
         */
        void registerReceivers(LocalBroadcastManager localBroadcastManager);

        void setProgramme(Programme programme);

        /**
         * Hands over in one call the programme or live item, section navigation, pin check,
         * download view, palette, title, watchlist flag and the watchlist and content use cases
         * the presenter works with.
         */
        void initialise(Programme programme, WatchLiveItem watchLiveItem, String sectionNavigation, NoAdultPinCheckable noAdultPinCheckable, DownloadDetailsView downloadDetailsView, ColorPalette colorPalette, String title, boolean addToWatchlist, IsAddedToWatchListObservables isAddedToWatchListObservables, ContentUseCase contentUseCase, WatchListUseCase watchListUseCase);

        void unregisterReceivers(boolean z, LocalBroadcastManager localBroadcastManager);

        void stop();

        void restoreState(Bundle bundle);

        void resume();

        void pause();

        void destroy();

        void onPlayClicked();

        void onDownloadClicked();

        void onWatchlistClicked();
    }

    /**
     * Taps on the page: its content, the more-like-this button, the button row and the hero play.
     */
    interface PdpListener {
        void onContentClicked();

        void onMoreLikeThisClicked();

        void onButtonsContainerClicked();

        void onHeroPlayClicked();
    }

    /**
     * One method per destination the page can leave for, each taking the programme or the strings
     * that destination needs.
     */
    interface Navigator {
        void openPlayer(Programme programme);

        void openLink(String str, String str2, String str3, boolean z);

        void openDetails(Programme programme);

        void openPurchase(String str, String str2, String str3, String str4, boolean z);

        void openDownloads(Programme programme, boolean z);

        void openLivePlayer(Programme programme, boolean z);

    }

    /**
     * Extending PlayActionDispatcher<Programme> means any implementation must also handle play
     * actions for a programme, not just display calls.
     */
    interface PresenterView extends PlayActionDispatcher<Programme> {
        void hideLoading();

        void startPlayback(Programme programme, VideoMetaData videoMetaData, int i);

        void showPickerDialog(Programme programme, NowTvPickerDialog.PickerDialogListener pickerDialogListener);

        /**
         * The flag tells the view whether the more-like-this panel should be open when the
         * programme is shown.
         */
        void showProgramme(Programme programme, boolean moreLikeThisExpanded);

        void startDownloadPlayback(VideoMetaData videoMetaData, Programme programme, int i);

        void setAddedToWatchList(Boolean bool);

        void setProgress(Float f);

        void setPlayButtonVisible(boolean visible);

        /**
         * Separate flags let the download button be shown for downloadable content while still
         * being disabled.
         */
        void setDownloadButtonState(boolean downloadable, boolean enabled);

        void showAvailability(boolean z, boolean z2, String str, String str2, String str3);

        void setButtonsState(boolean z, boolean z2, boolean z3, boolean z4);

        void showLoading();

        /**
         * Gives both the current stream position and the total duration, so the view can draw
         * progress as a fraction.
         */
        void showWatchProgress(int streamPosition, int durationSeconds);

        void setWatchListEnabled(boolean z);

        void setWatchListState(boolean z, boolean z2);

        void showDownloadState(int i);

        void showDownloadProgress(int i);

        void showError(int i);

        void showTitle(String title);

        void close();

        void showNoNetwork();

        void showSynopsis(String str);

        void showGenre(String str);

        void showImage(String str);

        void showChannelLogo(String str);

        void showAgeRating(String str);

        void showDuration(String str);

        /**
         * Opens (true) or closes the more-like-this panel.
         */
        void showMoreLikeThis(boolean expanded);
    }
}
