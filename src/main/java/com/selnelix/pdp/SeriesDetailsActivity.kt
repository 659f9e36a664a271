/*
 * Hosts the series details page and acts as the screen, navigator, download status repository and
 * context of its SeriesPdpPresenter. onCreate builds the presenter from the intent's season and
 * episode and hands it the saved state. It then binds the phone or tablet layout to it and wires
 * the add-to-My-TV button to the shownAsset subject, and only then asks the presenter to load. The
 * presenter answers through the PdpScreen methods, which mostly forward to the layout. It asks for
 * playback through canStream, showPlayOptions, playDownload and playStream, and the last two start
 * playback preparation. Touches reach the layout before normal dispatch.
 */
package com.selnelix.pdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.selnelix.DownloadStatus
import com.selnelix.NowTVApp
import com.selnelix.contract.DownloadContract
import com.selnelix.contract.error.ErrorCallback
import com.selnelix.contract.error.ErrorRegistry
import com.selnelix.corecomponents.data.model.Recommendation
import com.selnelix.corecomponents.util.NetworkUtil
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactoryImpl
import com.selnelix.data.model.Series
import com.selnelix.analytics.events.ContentEventTracker
import com.selnelix.data.model.SeriesItem
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen
import com.selnelix.domain.download.DownloadStatusRepository
import com.selnelix.downloads.model.DownloadContentInfo
import com.selnelix.util.DialogHelper
import com.selnelix.view.model.ErrorModel
import com.selnelix.view.widget.MoreLikeThisView
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView
import com.selnelix.view.widget.dialog.NowTvPickerDialog
import eu.sky.atlas.prod.es.R
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.view.activity.PlayBackPreparationActivity
import io.reactivex.subjects.BehaviorSubject
import java.util.HashMap

/**
 * The details page of a series, opened at a season and an episode: PdpLayout binds the phone
 * page (season selector, episode list, description, more like this) and SeriesPdpPresenter loads
 * the series and acts on its episodes.
 */
class SeriesDetailsActivity : BasePdpActivity(), PdpContracts.PdpScreen, PdpContracts.PdpNavigator,
    MoreLikeThisView.MoreLikeThisListener, DownloadStatusRepository, ErrorRegistry {

    override val layoutId: Int get() = R.layout.activity_series_details

    /** The phone page (PdpLayout) or, on a wide tablet, the two-pane screen (PdpScreen). */
    private val layout: PdpLayoutView by lazy { if (resources.getBoolean(R.bool.is_phone)) PdpLayout() else PdpScreen() }
    /**
     * Set in onCreate; any read before that throws, and only this class can replace it.
     */
    lateinit var presenter: SeriesPdpPresenter
        private set
    private var errorCallback: ErrorCallback? = null
    /**
     * Replays the latest series to the add-to-watchlist presenter; it gets a value each time
     * showSeriesHeader runs.
     */
    private val shownAsset: BehaviorSubject<Any> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity fills four roles at once. Missing extras read as 0, and the presenter's
        // constructor turns negatives into 0.
        presenter = SeriesPdpPresenter(this, this, this, this, NowTVApp.get(this).dataRepository, endpoint,
            intent.getIntExtra(EXTRA_SEASON, 0), intent.getIntExtra(EXTRA_EPISODE, 0))
        // Runs before onCreateView so the saved season, episode and panel state are in place when
        // the loaded series is shown.
        presenter.initialiseSeries(savedInstanceState, series, intent.getIntExtra(EXTRA_SEASON, 0))
        // The layout gets the presenter's download manager and episode callbacks, so taps on
        // episode rows reach the presenter's sign-in gate.
        layout.bind(this, findViewById(R.id.outer_container), this, palette, presenter, presenter.downloadManager,
            presenter.episodeCallbacks, resources.getInteger(R.integer.expand_animation_duration), null, this)
        // The button's presenter learns which asset it is for through shownAsset, which stays
        // empty until the header shows.
        CoreComponentsPresenterFactoryImpl(this, sectionNavigation).setAddToWatchListPresenter(findViewById(R.id.btn_add_to_my_tv), shownAsset)
        // The load starts last, once the layout is bound, because the spinner and the loaded
        // series are drawn through it.
        presenter.onCreateView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layout.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter replays an action held for sign-in when the result is OK, and the
        // add-to-My-TV button gets the same result.
        presenter.onActivityResult(requestCode, resultCode, data)
        findViewById<AddToMyTvButtonView>(R.id.btn_add_to_my_tv).onActivityResult(requestCode, resultCode)
    }

    /**
     * The layout sees each touch first; when it takes it, normal dispatch is skipped.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = layout.onTouchEvent(ev) || super.dispatchTouchEvent(ev)

    override fun onDestroy() {
        // The presenter lets go of its gate and download subscriptions before the layout's
        // progress is hidden and the activity is torn down.
        presenter.onDestroy()
        layout.hideProgress()
        super.onDestroy()
    }

    // PdpContracts.PdpScreen

    override fun showLoadingSpinner() = layout.setLoading(false)

    override fun hideLoadingSpinner() = layout.setLoading(true)

    /**
     * The empty state is shown as a badge with the series-empty text.
     */
    override fun showEmptyState() = layout.showBadge(getString(R.string.pdp_series_empty))

    override fun showSeriesHeader(series: Series, selectedSeasonCount: Int, selectedEpisodeIndex: Int, seasonCount: Int,
                                  isCurrentAssetMetadataPresent: Boolean) {
        findViewById<TextView>(R.id.txt_title).text = series.title
        // seasonCount both picks the plural form and fills it in.
        layout.showSubtitle(resources.getQuantityString(R.plurals.pdp_season_count, seasonCount, seasonCount))
        // Total episodes over all seasons, e.g. seasons of 10 and 8 episodes give 18.
        val episodes = series.seasons.sumOf { it.episodes.size }
        layout.showGenre(resources.getQuantityString(R.plurals.pdp_episode_count, episodes, episodes))
        // The row the list was scrolled to, the season (on a tablet also the season list's selection).
        layout.showSeries(series, selectedEpisodeIndex, selectedSeasonCount, selectedSeasonCount, false)
        // The description comes from the first episode of the first season, and is null when there
        // is none.
        findViewById<TextView>(R.id.expandableContainer).text = series.seasons.firstOrNull()?.episodes
            ?.firstOrNull()?.synopsisLong
        ContentEventTracker().trackSeriesDetails(this, series, sectionNavigation ?: "")
        // Emitting here is what tells the add-to-My-TV presenter which series is on screen.
        shownAsset.onNext(series)
    }

    override fun showMoreLikeThis(downloadStatuses: HashMap<String, DownloadStatus>) = layout.showMoreLikeThis(downloadStatuses)

    override fun setInWatchlist(isAddedToStack: Boolean) {
        findViewById<View>(R.id.btn_add_to_my_tv).isSelected = isAddedToStack
    }

    override fun restoreSavedState(contentIsAvailable: Boolean, layoutManagerState: Parcelable?) =
        layout.restoreState(contentIsAvailable, layoutManagerState)

    /** The page has no play button of its own (an episode plays from its row), so nothing here shows it. */
    override fun setPlayEnabled(canPlay: Boolean) = Unit

    /**
     * The presenter calls this when it closes the panel, and the layout is unbound.
     */
    override fun refreshSeries() = layout.unbind()

    override fun showErrorDialog() = layout.showBadge(getString(R.string.pdp_series_empty))

    override fun showTitle(title: String?) {
        findViewById<TextView>(R.id.txt_toolbar_title).text = title
    }

    override fun showSynopsis(synopsis: String?) {
        findViewById<TextView>(R.id.expandableContainer).text = synopsis
    }

    override fun showGenre(genre: String?) = layout.showGenre(genre)

    override fun showRating(rating: String?) = layout.showRating(rating)

    // PlayActionDispatcher

    override fun canStream(): Boolean = NetworkUtil.isConnected(this)

    override fun showPlayOptions(listener: NowTvPickerDialog.PickerDialogListener) =
        showPlayOptions(findViewById<TextView>(R.id.txt_title).text.toString(), listener)

    override fun playDownload(downloadContentInfo: DownloadContentInfo?, content: SeriesItem) {
        // Only the download info is read, and it may be null; the episode itself is not passed on.
        startActivity(PlayBackPreparationActivity.createIntent(this, VideoMetaDataFactory.fromDownload(downloadContentInfo)))
    }

    /** Playback preparation takes the episode's stream from here. */
    override fun playStream(content: SeriesItem) {
        // The episode supplies its series name, section navigation and palette; the end point is
        // this page's.
        startActivity(PlayBackPreparationActivity.createIntent(this, VideoMetaDataFactory.fromSeriesItem(content,
            content.seriesName, content.sectionNavigation, content.colorPalette, endpoint)))
    }

    // PdpContracts.PdpNavigator

    override fun navigateToSeries(series: Series) {
        // Opens another series page at season 0, episode 0, carrying the series and its uuid but
        // no end point or badge.
        startActivity(createIntent(this, null, null, null, series.uuid, 0, 0, null, series, null))
    }

    /**
     * The offer id is ignored, and the plain series page opens.
     */
    override fun navigateToSeriesWithOffer(series: Series, offerId: String?) = navigateToSeries(series)

    override fun navigateToPlayer(series: Series) = Unit

    override fun navigateToTrailer(series: Series) = Unit

    // MoreLikeThisView.MoreLikeThisListener

    override fun onMoreLikeThisSelected(recommendation: Recommendation) {
        // The reported position is the recommendation's index in the view's list, or -1 if the
        // list does not hold it.
        ContentEventTracker().trackRecommendationClick(this, recommendation, findViewById<MoreLikeThisView>(
            R.id.more_like_this_layout).recommendations.indexOf(recommendation), sectionNavigation ?: "")
        // A recommendation opens programme details at its end point and content id in the current
        // section, with its title as an extra.
        startActivity(BasePdpActivity.createIntent(this, ProgrammeDetailsActivity::class.java, sectionNavigation, null,
            recommendation.endpoint, recommendation.contentId, null, null).putExtra(EXTRA_TITLE, recommendation.title))
    }

    // DownloadContract.DownloadView and ErrorRegistry

    override fun showErrorDialog(error: ErrorModel, handler: DownloadContract.ClickHandler) =
        DialogHelper.showErrorDialog(supportFragmentManager, resources, error) { dialog, action -> handler.onClick(dialog, action) }

    override fun showErrorWithHandler(error: ErrorModel, handler: DownloadContract.ClickHandler) = showErrorDialog(error, handler)

    /**
     * Redraws the rows from the presenter's live status map.
     */
    override fun refresh() = layout.showMoreLikeThis(presenter.downloadStatuses)

    override fun register(callback: ErrorCallback, screen: AnalyticsScreen) {
        // Keeps the last callback; the screen argument is not read.
        errorCallback = callback
    }

    companion object {
        const val EXTRA_SEASON = "SEASON"
        const val EXTRA_EPISODE = "EPISODE"
        const val EXTRA_BADGE = "BADGE"

        /**
         * JvmStatic lets Java callers use it without Companion. The base intent carries section,
         * provider, end point, uuid, series and parent. Season, episode and badge are added as
         * extras, and onCreate reads the season and episode back.
         */
        @JvmStatic
        fun createIntent(context: Context, section: String?, providerId: String?, endpoint: String?, uuid: String?,
                         seasonId: Int, episodeId: Int, badge: String?, series: Series?, parentIntent: Intent?): Intent =
            BasePdpActivity.createIntent(context, SeriesDetailsActivity::class.java, section, providerId, endpoint,
                uuid, series, parentIntent)
                .putExtra(EXTRA_SEASON, seasonId)
                .putExtra(EXTRA_EPISODE, episodeId)
                .putExtra(EXTRA_BADGE, badge)
    }
}
