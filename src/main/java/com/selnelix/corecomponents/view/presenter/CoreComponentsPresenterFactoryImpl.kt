package com.selnelix.corecomponents.view.presenter

import android.content.Context
import com.selnelix.ApplicationModule
import com.selnelix.NowTVApp
import com.selnelix.analytics.events.ContentEventTracker
import com.selnelix.corecomponents.view.widget.addToMytv.AddToMyTvButtonContract
import com.selnelix.corecomponents.view.widget.addToMytv.AddToMyTvButtonPresenter
import com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeContract
import com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeView
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoContract
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgeContract
import com.selnelix.corecomponents.view.widget.expirationbadge.view.ExpirationBadgeView
import com.selnelix.data.model.Programme
import com.selnelix.data.model.Series
import com.selnelix.datalayer.addToMytv.ReadableMapToAddToWatchListException
import com.selnelix.datalayer.addToMytv.UuidRetriever
import com.selnelix.datalayer.addToMytv.WatchlistAssetAdderImpl
import com.selnelix.datalayer.addToMytv.WatchlistAssetRemoverImpl
import com.selnelix.domain.account.usecase.IsLoggedInUseCase
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables
import com.selnelix.domain.channel_logo_url.model.ChannelLogoAsset
import com.selnelix.util.MyTvListType
import com.selnelix.view.widget.addToMytv.AddToMyTvButtonView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's presenters for the shared widgets of a screen in a section. The add-to-watchlist
 * button asks JS to add or remove (sign-in through the user's account), follows the JS store's
 * watch list and reports each change as the section's watchlist change.
 */
class CoreComponentsPresenterFactoryImpl(private val context: Context, private val section: String?) :
    CoreComponentsPresenterFactory {

    override fun createAddToWatchListButtonPresenter(
        view: AddToMyTvButtonContract.View,
        assetObservable: BehaviorSubject<Any>,
        isAssetAddedToWatchListObservables: IsAddedToWatchListObservables
    ): AddToMyTvButtonContract.Presenter = AddToMyTvButtonPresenter(view, assetObservable,
        isAssetAddedToWatchListObservables.isAddedToWatchList,
        IsLoggedInUseCase(ApplicationModule.getAccountManager(NowTVApp.get(context))),
        WatchlistAssetAdderImpl(ReadableMapToAddToWatchListException(), context, UuidRetriever()),
        WatchlistAssetRemoverImpl(ReadableMapToAddToWatchListException(), context, UuidRetriever()),
        ::trackWatchlistChange)

    /** Whether the asset shown is in the watch list of the JS store. */
    fun isAddedToWatchList(assetObservable: Observable<Any>) = IsAddedToWatchListObservables(Observable.combineLatest(
        ApplicationModule.getMyTvRepository(context).observeAssets(MyTvListType.WATCHLIST), assetObservable,
        BiFunction { watchList, asset -> UuidRetriever().retrieveUuidFor(asset).let { uuid -> watchList.any { it.uuid == uuid } } }))

    /** Gives the button its presenter for the asset the screen shows. */
    fun setAddToWatchListPresenter(button: AddToMyTvButtonView, assetObservable: BehaviorSubject<Any>) =
        button.setPresenter(createAddToWatchListButtonPresenter(button, assetObservable, isAddedToWatchList(assetObservable)))

    private fun trackWatchlistChange(asset: Any, wasInWatchList: Boolean) {
        val (title, contentId, channelName) = when (asset) {
            is Programme -> Triple(asset.title, asset.contentId, asset.channelName)
            is Series -> Triple(asset.title, asset.contentId, asset.channelName)
            else -> return
        }
        ContentEventTracker().trackWatchlistChange(context, section ?: "", title, contentId, channelName ?: "",
            wasInWatchList, null)
    }

    override fun createHdBadgePresenter(view: HdBadgeView, assetObservable: Observable<out Any>): HdBadgeContract.Presenter =
        TODO("no screen shows an HD badge presenter yet")

    override fun createChannelLogoPresenter(view: ChannelLogoImageView,
                                            channelLogoAssetObservable: Observable<out ChannelLogoAsset>): ChannelLogoContract.Presenter =
        TODO("no screen shows a channel logo presenter yet")

    override fun createExpirationBadgePresenter(expirationBadgeView: ExpirationBadgeView,
                                                assetObservable: Observable<Any>): ExpirationBadgeContract.Presenter =
        TODO("no screen shows an expiration badge presenter yet")
}
