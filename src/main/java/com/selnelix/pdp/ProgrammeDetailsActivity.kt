/*
 * Programme details screen that wires several presenters around one shown-asset subject. onCreate
 * builds ProgrammePdpPresenter from the endpoint extra, binds PdpViewImpl and connects the
 * download button to a PdpDownloadPresenter. It also creates the header, watch-list and 5.1 badge
 * presenters, each given shownAsset. When the main presenter delivers a programme to
 * showProgramme, the page fills its views and pushes the programme into shownAsset for those
 * presenters. Play and navigation requests come back through the dispatcher and Navigator
 * overrides, which open playback preparation, downloads, links or another details page. The header
 * presenter runs from onStart to onStop; the main presenter is started in onCreate and destroyed
 * in onDestroy.
 */
package com.selnelix.pdp

import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.view.activity.PlayBackPreparationActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selnelix.ApplicationModule
import com.selnelix.NowTVApp
import com.selnelix.contract.DownloadContract
import com.selnelix.contract.error.ErrorCallback
import com.selnelix.contract.error.ErrorRegistry
import com.selnelix.domain.analytics.AnalyticsContract
import com.selnelix.analytics.events.ContentEventTracker
import com.selnelix.corecomponents.data.model.Recommendation
import com.selnelix.corecomponents.util.NetworkUtil
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactoryImpl
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgePresenter
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneBadgeView
import com.selnelix.data.model.Programme
import com.selnelix.data.model.WatchLiveItem
import com.selnelix.data.analytics.AnalyticsRepositoryImpl
import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase
import com.selnelix.analytics.AnalyticsClient
import com.selnelix.downloads.DownloadDependencies
import com.selnelix.downloads.DownloadDetailsView
import com.selnelix.downloads.model.DownloadContentInfo
import com.selnelix.downloads.onboarding.DownloadsOnboardingActivity
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge
import com.selnelix.player.rating.ParentalRatingsConverter
import com.selnelix.player.model.VideoMetaData
import com.selnelix.provider.ReactServices
import com.selnelix.react.rnModule.RNPcmsLanguageModule
import com.selnelix.util.AppPreferences
import com.selnelix.util.ContextUtils
import com.selnelix.util.DialogHelper
import com.selnelix.view.model.ErrorModel
import com.selnelix.view.widget.MoreLikeThisView
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView
import com.selnelix.view.widget.dialog.NowTvPickerDialog
import com.selnelix.view.widget.download.DownloadProgressView
import com.selnelix.view.widget.streamAvailabilityBadges.FiveDotOneBadgeInteractor
import eu.sky.atlas.prod.es.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The details page of a programme (a movie): PdpViewImpl binds the page, ProgrammePdpPresenter
 * loads and plays the programme, PdpDownloadPresenter drives the download button through the
 * details download presenter, and CommonPdpPresenter fills the header and reports the page view.
 */
class ProgrammeDetailsActivity : BasePdpActivity(), PdpContract.PresenterView, PdpContract.Navigator,
    MoreLikeThisView.MoreLikeThisListener, DownloadContract.DownloadView, ErrorRegistry {

    /**
     * BasePdpActivity.onCreate sets this layout before the body of onCreate below runs, so
     * outer_container and the other ids can already be found there.
     */
    override val layoutId: Int get() = R.layout.activity_pdp_programme

    /**
     * Created with the activity but unusable until bind in onCreate.
     */
    private val pdpView: PdpView = PdpViewImpl()
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a presenter that
     * subscribes after a programme was pushed still receives it.
     */
    private val shownAsset: BehaviorSubject<Any> = BehaviorSubject.create()
    /**
     * Readable from outside, but reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ProgrammePdpPresenter
        private set
    lateinit var downloadPresenter: PdpDownloadPresenter
        private set
    private lateinit var headerPresenter: CommonPdpPresenter
    /**
     * Set by register; each call replaces the previous callback.
     */
    private var errorCallback: ErrorCallback? = null
    private val contentEventTracker = ContentEventTracker()
    /** The live channel's programme (on now or next) the page was opened for, if any. */
    private val watchLiveItem: WatchLiveItem? get() = intent.getSerializableExtra(EXTRA_WATCH_LIVE_ITEM) as WatchLiveItem?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = findViewById<View>(R.id.outer_container)
        // The Handler is on the main looper, so any work the dependencies post to it runs on the
        // UI thread.
        val dependencies = DefaultDependencies(this, Handler(Looper.getMainLooper()), this, this)
        // The endpoint extra may be null when the launching intent lacks it.
        presenter = ProgrammePdpPresenter(dependencies, endpoint)
        // Binding comes before start() at the end of onCreate, so the pdpView calls made from
        // showProgramme and the other callbacks find bound views.
        pdpView.bind(this, root, palette, this, presenter, this)
        val app = NowTVApp.get(this)
        val downloadManager = DownloadDetailsView(this, DownloadDependencies(app.downloadsControllerStream,
            AppPreferences(this), DownloadsOnboardingActivity.onFirstDownload(this), app.downloadsAnalytics, this))
        val downloadButton = findViewById<DownloadProgressView>(R.id.icon_download_progress)
        // Uses the same DownloadDetailsView that initialise receives below.
        downloadPresenter = PdpDownloadPresenter(downloadButton, downloadManager, dependencies.dlBitrateRetriever, null)
        // Taps go to the main presenter, not straight to the download presenter.
        downloadButton.setOnClickListener { presenter.onDownloadClicked() }
        // The download presenter is handed over before initialise, so initialise and start can
        // already use it.
        presenter.setDownloadPresenter(downloadPresenter)
        // The WATCH_LIST_ADD flag defaults to false when the extra is absent. The title comes from
        // the title extra, not from the loaded programme.
        presenter.initialise(null, watchLiveItem, sectionNavigation, null, downloadManager, palette,
            intent.getStringExtra(EXTRA_TITLE), intent.getBooleanExtra("WATCH_LIST_ADD", false), null, null, null)
        // The header presenter fills PdpHeaderView from whatever shownAsset emits and is given an
        // analytics use case.
        headerPresenter = CommonPdpPresenter(PdpHeaderView(root), shownAsset, false,
            AnyAssetToBasePdpUiModelConverter(), AnalyticsTrackUseCase(AnalyticsRepositoryImpl(AnalyticsClient(this))))
        // The watch-list button is fed from the same shownAsset as the header.
        CoreComponentsPresenterFactoryImpl(this, sectionNavigation).setAddToWatchListPresenter(findViewById(R.id.btn_add_to_my_tv), shownAsset)
        val fiveDotOneBadge = findViewById<FiveDotOneBadgeView>(R.id.five_dot_one_badge)
        // ofType passes only Programme emissions to the badge, so any other asset type on the
        // subject is dropped.
        fiveDotOneBadge.setPresenter(FiveDotOneBadgePresenter(fiveDotOneBadge, FiveDotOneBadgeInteractor(this,
            shownAsset.ofType(Programme::class.java), ApplicationModule.getCastConnectionState(this),
            ApplicationModule.getIsHDReadyChromecastState(), app.appPreferenceManager,
            ContextUtils.getReactContext(this).getNativeModule(RNPcmsLanguageModule::class.java))))
        // This runs only on recreation, and before start(), so start works from the restored
        // state.
        savedInstanceState?.let {
            presenter.restoreState(it)
            pdpView.restoreState(it)
        }
        // Started last, once every view, presenter and listener is wired.
        presenter.start()
    }

    override fun onStart() {
        super.onStart()
        // The header presenter runs only while the screen is started; onStop undoes this before
        // calling super.
        headerPresenter.onViewStart()
    }

    override fun onStop() {
        headerPresenter.onViewStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter and view write into the same Bundle that onCreate later reads with
        // restoreState.
        presenter.saveState(outState)
        pdpView.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the add-to-my-tv button, which receives both codes and decides what
        // to do with them.
        findViewById<AddToMyTvButtonView>(R.id.btn_add_to_my_tv).onActivityResult(requestCode, resultCode)
    }

    override fun onDestroy() {
        // The presenter is destroyed before super.onDestroy, while the views still exist.
        presenter.destroy()
        super.onDestroy()
    }

    // PdpContract.PresenterView

    override fun showLoading() {
        // Shows both the overlay and the spinner.
        findViewById<View>(R.id.pdp_loading_view).visibility = View.VISIBLE
        findViewById<View>(R.id.loading_spinner).visibility = View.VISIBLE
    }

    /**
     * Only the overlay is hidden; the spinner keeps the visibility showLoading gave it.
     */
    override fun hideLoading() {
        findViewById<View>(R.id.pdp_loading_view).visibility = View.GONE
    }

    override fun showProgramme(programme: Programme, expandMoreLikeThis: Boolean) {
        // A programme with no palette keeps the current one. Otherwise the colour provider methods
        // return the programme's colours from now on.
        programme.colorPalette?.let { palette = it }
        pdpView.showProgramme(programme, expandMoreLikeThis)
        pdpView.setDirectors(programme.directors)
        pdpView.setStarring(programme.cast)
        pdpView.setGenres(programme.genres)
        pdpView.setRating(programme.rating)
        pdpView.setDuration(programme.duration)
        pdpView.setYearOfRelease(programme.yearOfRelease)
        pdpView.setAgeRating(programme.certification)
        pdpView.setSubtitlesAvailable(programme.subtitlesAvailable)
        // The argument is true when recommendations are null or empty, which hides the
        // more-like-this button for a programme without recommendations.
        pdpView.setMoreLikeThisButtonVisibility(programme.recommendations.isNullOrEmpty())
        pdpView.setAddToMyTvVisibility(true)
        // These flags are fixed, not taken from the programme: movie shown, buttons shown, has
        // movie, more-like-this off.
        pdpView.setButtonsVisibility(true, true, true, false)
        // The download feature is always passed as enabled here, so the programme's own
        // downloadable flag decides.
        pdpView.setDownloadVisibility(true, programme.isDownloadable)
        downloadPresenter.bindProgramme(programme, false)
        // Pushed after the page views are filled, so the subject's subscribers receive a programme
        // the page already shows.
        shownAsset.onNext(programme)
        // The on-now and next-up rows show the programme with its live channel's times.
        watchLiveItem?.let { item -> listOf(R.id.watch_live_now, R.id.watch_live_next).map { findViewById<ViewGroup>(it) }.forEach {
            // Both rows receive the same two binding variables. Only direct children that are
            // AgeRatingBadge get a converter; badges nested deeper are not reached.
            DataBindingUtil.bind<ViewDataBinding>(it)?.run { setVariable(10, item); setVariable(17, programme) }
            (0 until it.childCount).map(it::getChildAt).filterIsInstance<AgeRatingBadge>()
                .forEach { badge -> badge.setAgeRatingBadgeModel(ParentalRatingsConverter()) } } }
    }

    override fun showMoreLikeThis(expanded: Boolean) {
        // Expanding animates and shows the arrow; collapsing uses the view's default.
        if (expanded) pdpView.expandMoreLikeThis(true, true) else pdpView.collapseMoreLikeThis()
        // The opened panel is reported as a screen of the page's section.
        presenter.programme?.takeIf { expanded }?.let {
            // Reported only when expanding with a programme loaded. A null section is sent as an
            // empty string.
            contentEventTracker.trackMoreLikeThis(this, sectionNavigation ?: "", it.contentId, it.title, it.channelName, it.recommendations)
        }
    }

    override fun setPlayButtonVisible(visible: Boolean) =
        pdpView.setPlayIconVisibility(if (visible) View.VISIBLE else View.GONE)

    override fun setDownloadButtonState(downloadable: Boolean, enabled: Boolean) =
        pdpView.setDownloadVisibility(enabled, downloadable)

    override fun showWatchProgress(streamPosition: Int, durationSeconds: Int) {
        // Example: position 1800 and duration 3600 give 1800 * 100 / 3600 = 50. Integer division
        // truncates, so 1799 gives 49.
        if (streamPosition > 0 && durationSeconds > 0) {
            pdpView.setProgress(streamPosition * 100 / durationSeconds, View.VISIBLE)
        } else {
            // A zero or negative position or duration hides the bar and resets it to 0.
            pdpView.setProgress(0, View.GONE)
        }
    }

    /**
     * The fraction is dropped, so 42.9 becomes 42. A null value shows a visible bar at 0.
     */
    override fun setProgress(progress: Float?) = pdpView.setProgress(progress?.toInt() ?: 0, View.VISIBLE)

    override fun showAvailability(showAgeRating: Boolean, showRating: Boolean, season: String?, episode: String?,
                                  show: String?) = pdpView.setLiveMetadata(showAgeRating, showRating, season, episode, show)

    override fun setButtonsState(showMovie: Boolean, showButtons: Boolean, hasMovie: Boolean, showMoreLikeThis: Boolean) =
        pdpView.setButtonsVisibility(showMovie, showButtons, hasMovie, showMoreLikeThis)

    override fun setAddedToWatchList(added: Boolean?) = pdpView.setAddToMyTvVisibility(true)

    /**
     * Button visibility follows the enabled flag alone.
     */
    override fun setWatchListEnabled(enabled: Boolean) = pdpView.setAddToMyTvVisibility(enabled)

    override fun setWatchListState(enabled: Boolean, added: Boolean) = pdpView.setAddToMyTvVisibility(enabled)

    override fun showDownloadState(state: Int) =
        findViewById<DownloadProgressView>(R.id.icon_download_progress).setState(state, false)

    override fun showDownloadProgress(progress: Int) = pdpView.setDownloadProgress(progress)

    /**
     * Every error shows the localised no-data label.
     */
    override fun showError(messageId: Int) =
        pdpView.showError(ReactServices.getLocaliser().getLabelFromArray(resources, R.array.label_key_no_data))

    /**
     * A lost network shows the same no-data label as any other error.
     */
    override fun showNoNetwork() = showError(0)

    override fun showTitle(title: String?) {
        findViewById<TextView>(R.id.txt_toolbar_title).text = title
    }

    override fun showSynopsis(synopsis: String?) {
        findViewById<TextView>(R.id.txt_synopsis).text = synopsis
    }

    override fun showGenre(genre: String?) = pdpView.setGenres(genre)

    override fun showImage(url: String?) {
        findViewById<com.selnelix.corecomponents.view.widget.NowTvImageView>(R.id.img_pdp).setImageURI(url)
    }

    override fun showChannelLogo(url: String?) {
        findViewById<com.selnelix.corecomponents.view.widget.NowTvImageView>(R.id.img_channel_logo).setImageURI(url)
    }

    override fun showAgeRating(rating: String?) = pdpView.setAgeRating(rating)

    override fun showDuration(duration: String?) = pdpView.setDuration(duration)

    override fun close() = finish()

    override fun showPickerDialog(programme: Programme, listener: NowTvPickerDialog.PickerDialogListener) {
        // The dialog title comes from presenter.programme, which may be null, not from the
        // programme argument.
        showPlayOptions(listener)
    }

    /**
     * Both playback entry points go through openPlayer, which builds its metadata from the
     * programme alone.
     */
    override fun startPlayback(programme: Programme, videoMetaData: VideoMetaData?, position: Int) = openPlayer(programme)

    override fun startDownloadPlayback(videoMetaData: VideoMetaData?, programme: Programme, position: Int) =
        openPlayer(programme)

    // PlayActionDispatcher

    override fun canStream(): Boolean = NetworkUtil.isConnected(this)

    override fun showPlayOptions(listener: NowTvPickerDialog.PickerDialogListener) =
        showPlayOptions(presenter.programme?.title, listener)

    override fun playDownload(downloadContentInfo: DownloadContentInfo?, content: Programme) {
        // The download info goes to the factory even when it is null.
        startActivity(PlayBackPreparationActivity.createIntent(this, VideoMetaDataFactory.fromDownload(downloadContentInfo)))
    }

    /** A programme on now on a live channel plays the channel. */
    override fun playStream(content: Programme) =
        if (watchLiveItem?.isNow == true) openLivePlayer(content, false) else openPlayer(content)

    // PdpContract.Navigator

    /** Playback preparation takes the programme's stream from here. */
    override fun openPlayer(programme: Programme) {
        // The programme supplies its own palette and series endpoint to the playback metadata.
        startActivity(PlayBackPreparationActivity.createIntent(this,
            VideoMetaDataFactory.fromProgramme(programme, programme.colorPalette, programme.seriesEndpoint)))
    }

    /**
     * startActivity returns Unit, never null, so the elvis branch runs only when there is no live
     * item.
     */
    override fun openLivePlayer(programme: Programme, fromStart: Boolean) = watchLiveItem?.let {
        startActivity(PlayBackPreparationActivity.createIntent(this, VideoMetaDataFactory.fromWatchLiveItemLinear(it, sectionNavigation)))
    } ?: openPlayer(programme)

    override fun openDownloads(programme: Programme, play: Boolean) {
        // Opens the main screen on its DOWNLOADS section through a DEEP_LINK action, regardless of
        // which programme was passed.
        startActivity(android.content.Intent(this, com.selnelix.view.activity.MainActivity::class.java)
            .setAction("DEEP_LINK").putExtra("SECTION_NAVIGATION", "DOWNLOADS"))
    }

    override fun openDetails(programme: Programme) {
        // The new page gets the same section and has no provider id, series or parent intent. The
        // title is added separately because createIntent does not set it.
        startActivity(createIntent(this, ProgrammeDetailsActivity::class.java, sectionNavigation, null,
            programme.endpoint, programme.contentId, null, null).putExtra(EXTRA_TITLE, programme.title))
    }

    override fun openLink(url: String?, title: String?, section: String?, external: Boolean) {
        // The system picks whichever app handles the URI through ACTION_VIEW.
        startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /**
     * A purchase simply opens its URL the same way as any link.
     */
    override fun openPurchase(offerId: String?, title: String?, section: String?, url: String?, external: Boolean) =
        openLink(url, title, section, external)

    // MoreLikeThisView.MoreLikeThisListener

    override fun onMoreLikeThisSelected(recommendation: Recommendation) {
        // indexOf gives -1 for a recommendation not in the list. The elvis gives 0 only when there
        // is no programme or no recommendations.
        contentEventTracker.trackRecommendationClick(this, recommendation,
            presenter.programme?.recommendations?.indexOf(recommendation) ?: 0, sectionNavigation ?: "")
        // Opens the recommendation the same way openDetails opens a programme.
        startActivity(createIntent(this, ProgrammeDetailsActivity::class.java, sectionNavigation, null,
            recommendation.endpoint, recommendation.contentId, null, null).putExtra(EXTRA_TITLE, recommendation.title))
    }

    // DownloadContract.DownloadView

    override fun showErrorDialog(error: ErrorModel, handler: DownloadContract.ClickHandler) =
        DialogHelper.showErrorDialog(supportFragmentManager, resources, error) { dialog, action -> handler.onClick(dialog, action) }

    /**
     * Shows the same dialog as showErrorDialog.
     */
    override fun showErrorWithHandler(error: ErrorModel, handler: DownloadContract.ClickHandler) = showErrorDialog(error, handler)

    /** The details screen is shown the download errors reported while it is up. */
    override fun register(callback: ErrorCallback, screen: AnalyticsContract.AnalyticsScreen) {
        // Keeps only the latest callback for this screen.
        errorCallback = callback
    }

    override fun refresh() {
        // Rebinds the download state of the current programme; before any programme has loaded
        // this does nothing.
        presenter.programme?.let { downloadPresenter.bindProgramme(it, false) }
    }

    companion object {
        /**
         * The key read by watchLiveItem. When it is absent, playStream and openLivePlayer use the
         * programme's own stream.
         */
        const val EXTRA_WATCH_LIVE_ITEM = "WATCH_LIVE_ITEM"
    }
}
