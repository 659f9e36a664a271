/*
 * Contract for building the presenters behind tile widgets: HD badge, add-to-watchlist button,
 * channel logo and expiration badge. Each method pairs a widget view with the stream it should
 * observe and returns that widget's presenter contract. CollectionBaseAdapter hands an instance to
 * every rail cell its holders find.
 */
package com.selnelix.corecomponents.view.presenter

import com.selnelix.corecomponents.view.widget.addToMytv.AddToMyTvButtonContract
import com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeContract
import com.selnelix.corecomponents.view.widget.badges.hd.HdBadgeView
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoContract
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgeContract
import com.selnelix.corecomponents.view.widget.expirationbadge.view.ExpirationBadgeView
import com.selnelix.domain.addToWatchlist.entity.IsAddedToWatchListObservables
import com.selnelix.domain.channel_logo_url.model.ChannelLogoAsset
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

interface CoreComponentsPresenterFactory {
    /**
     * Observable<out Any> accepts a stream of any element type.
     */
    fun createHdBadgePresenter(view: HdBadgeView, assetObservable: Observable<out Any>): HdBadgeContract.Presenter
    /**
     * Because a BehaviorSubject replays its latest value, a new presenter sees the current asset
     * when it subscribes.
     */
    fun createAddToWatchListButtonPresenter(
        view: AddToMyTvButtonContract.View,
        assetObservable: BehaviorSubject<Any>,
        isAssetAddedToWatchListObservables: IsAddedToWatchListObservables
    ): AddToMyTvButtonContract.Presenter
    fun createChannelLogoPresenter(view: ChannelLogoImageView, channelLogoAssetObservable: Observable<out ChannelLogoAsset>): ChannelLogoContract.Presenter
    /**
     * Unlike the HD badge, this method requires exactly Observable<Any>.
     */
    fun createExpirationBadgePresenter(expirationBadgeView: ExpirationBadgeView, assetObservable: Observable<Any>): ExpirationBadgeContract.Presenter
}
