/*
 * Drives a programme details page. start shows the programme handed to initialise, or shows
 * loading and asks the data repository for the one at the end point. The answer or error is posted
 * to the dependencies' handler before the view is touched, and setProgramme then fills in the
 * title, details, play and download buttons and watch progress. The more-like-this flag is flipped
 * by its button, cleared by taps on the content or the buttons, and carried through a Bundle by
 * saveState and restoreState. Play and download both read the download presenter given to
 * setDownloadPresenter, so it should be set before those taps.
 */
package com.selnelix.pdp;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.converter.ProgrammeMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.mapper.DownloadAssetMetadataMapper;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables;
import com.selnelix.downloads.DownloadDetailsView;
import com.selnelix.feature.content.usecase.ContentUseCase;
import com.selnelix.feature.watchlist.usecase.WatchListUseCase;
import com.selnelix.util.DownloadUtils;

/**
 * The programme details page: asks for the programme at the page's end point, shows it, opens and
 * closes its more-like-this panel, plays it (stream or download, through the play options) and
 * starts its download. The panel's state is kept across a saved state.
 */
public class ProgrammePdpPresenter implements PdpContract.Presenter, OnDataLoadedListener<Programme> {

    static final String KEY_MORE_LIKE_THIS_EXPANDED = "moreLikeThisExpanded";

    private final PdpContract.Dependencies dependencies;
    private final String endpoint;
    private final PdpContract.PresenterView view;
    private Programme programme;
    private DownloadDetailsView downloadManager;
    private PdpDownloadPresenter downloadPresenter;
    /**
     * Whether the panel is open. Calling restoreState before setProgramme lets the page come up
     * with the panel already open, since showProgramme is given this flag.
     */
    private boolean moreLikeThisExpanded;
    /**
     * Makes start run once; a repeated start neither re-shows nor re-requests.
     */
    private boolean started;

    public ProgrammePdpPresenter(PdpContract.Dependencies dependencies, String endpoint) {
        this.dependencies = dependencies;
        this.endpoint = endpoint;
        this.view = dependencies.getView();
    }

    /** The page's download button, whose content info the play options read. */
    public void setDownloadPresenter(PdpDownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    @Override
    public void initialise(Programme programme, WatchLiveItem watchLiveItem, String sectionNavigation,
                           NoAdultPinCheckable noAdultPinCheckable, DownloadDetailsView downloadDetailsView,
                           ColorPalette colorPalette, String title, boolean addToWatchlist,
                           IsAddedToWatchListObservables isAddedToWatchListObservables,
                           ContentUseCase contentUseCase, WatchListUseCase watchListUseCase) {
        // Only the programme, the download view and the title are kept from these arguments. A
        // programme given here makes start skip the request.
        this.programme = programme;
        this.downloadManager = downloadDetailsView;
        if (title != null) {
            view.showTitle(title);
        }
    }

    /** Shows the programme it was given, else asks for the one at the end point. */
    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (programme != null) {
            setProgramme(programme);
        } else {
            view.showLoading();
            dependencies.getDataRepository().getProgramme(endpoint, this);
        }
    }

    @Override
    public Programme convert(ReadableMap data) throws ConverterException {
        // Maps the repository's raw data to a Programme with fixed flags. A ConverterException
        // goes back to the caller instead of a programme.
        return ProgrammeMapper.toProgramme(data, true, false);
    }

    @Override
    public void onDataLoaded(Programme data) {
        // Posting moves the view work onto the handler's thread, whatever thread the repository
        // answers on.
        dependencies.getHandler().post(() -> setProgramme(data));
    }

    @Override
    public void onError(ReadableMap errorData) {
        // The error data is not read; the view always gets the same argument.
        dependencies.getHandler().post(() -> view.showError(0));
    }

    @Override
    public void setProgramme(Programme programme) {
        this.programme = programme;
        view.hideLoading();
        view.showTitle(programme.getTitle());
        view.showProgramme(programme, moreLikeThisExpanded);
        // The play button follows availability alone, while the download button gets both flags.
        view.setPlayButtonVisible(programme.getIsAvailable());
        view.setDownloadButtonState(programme.getIsDownloadable(), programme.getIsAvailable());
        // The duration is cast to int for the view, so values beyond the int range do not survive
        // the cast.
        view.showWatchProgress(programme.getStreamPosition(), (int) programme.getDurationSeconds());
    }

    public Programme getProgramme() {
        return programme;
    }

    @Override
    public void onContentClicked() {
        collapseMoreLikeThis();
    }

    @Override
    public void onButtonsContainerClicked() {
        collapseMoreLikeThis();
    }

    /** Opens the panel, or closes it when it is open. */
    @Override
    public void onMoreLikeThisClicked() {
        // Before a programme is shown (still loading, or after an error) the panel does not
        // toggle.
        if (programme == null) {
            return;
        }
        moreLikeThisExpanded = !moreLikeThisExpanded;
        view.showMoreLikeThis(moreLikeThisExpanded);
    }

    /**
     * The view is only told when the panel is open, so repeated taps on the content do nothing.
     */
    private void collapseMoreLikeThis() {
        if (moreLikeThisExpanded) {
            moreLikeThisExpanded = false;
            view.showMoreLikeThis(false);
        }
    }

    @Override
    public void onHeroPlayClicked() {
        onPlayClicked();
    }

    /** Plays through the play options: the stream, the completed download, or a choice of both. */
    @Override
    public void onPlayClicked() {
        if (programme == null) {
            return;
        }
        // With no download presenter set, the play options get null content info alongside the
        // programme.
        dependencies.createPlayOptionsPresenter(downloadPresenter != null ? downloadPresenter.getContentInfo() : null,
                programme).play();
    }

    @Override
    public void onDownloadClicked() {
        // The tap is dropped while the programme, the download view from initialise or the
        // download presenter is missing.
        if (programme == null || downloadManager == null || downloadPresenter == null) {
            return;
        }
        // DownloadUtils chooses the action from the button's current state. The metadata is
        // rebuilt from the programme on each tap, with the dependencies' bitrate retriever.
        DownloadUtils.handleDownloadAction(downloadPresenter.getDownloadState(),
                DownloadAssetMetadataMapper.map(programme, dependencies.getDLBitrateRetriever()), downloadManager, downloadPresenter);
    }

    /** The add-to-My-TV button takes its own taps. */
    @Override
    public void onWatchlistClicked() {
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putBoolean(KEY_MORE_LIKE_THIS_EXPANDED, moreLikeThisExpanded);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A bundle without the key gives false, that is, a closed panel.
        moreLikeThisExpanded = bundle.getBoolean(KEY_MORE_LIKE_THIS_EXPANDED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void registerReceivers(LocalBroadcastManager localBroadcastManager) {
    }

    @Override
    public void unregisterReceivers(boolean z, LocalBroadcastManager localBroadcastManager) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    /** Lets go of the download button and the request still out. */
    @Override
    public void destroy() {
        // Only the download presenter is released here, and only when one was set.
        if (downloadPresenter != null) {
            downloadPresenter.release();
        }
    }
}
