/*
 * Drives the badge from two chained subscriptions: the asset stream gates a second, Chromecast
 * stream that decides whether to show or hide. Both disposables are kept in fields so onViewStop
 * can cancel them, and the badge only updates after onViewStart has subscribed.
 */
package com.selnelix.corecomponents.view.widget.badges.fiveDotOne

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A presenter to show/hide the FiveDotOneBadgeView depending on:
 * - availability of asset with HD and FiveDotOne
 * - HDPass for user
 * - the stream availability badge feature being enabled
 * - Connection and HD readiness of Chromecast
 */
class FiveDotOneBadgePresenter(
    val view: FiveDotOneBadgeContract.View,
    val interactor: FiveDotOneBadgeContract.Interactor
) : FiveDotOneBadgeContract.Presenter {

    var disposableNewAsset: Disposable? = null
    var disposableForChromecast: Disposable? = null

    override fun onViewStart() {
        disposableNewAsset =
            interactor.observeIfAssetHasHdForChromecastAndFiveDotOneAvailable().subscribe { assetHasHdAndFiveDotOne ->
                if (assetHasHdAndFiveDotOne) {
                    listenToChromecastAndDisplayBadge()
                } else {
                    // Stops Chromecast listening so a later connection event cannot show the badge
                    // for an asset that failed the check.
                    disposableForChromecast?.dispose()
                    view.hideFiveDotOneBadge()
                }
            }
    }

    override fun onViewStop() {
        disposableNewAsset?.dispose()
        disposableForChromecast?.dispose()
    }

    private fun listenToChromecastAndDisplayBadge() {
        // Disposes any earlier subscription, so repeated true emissions from the asset stream
        // leave only one Chromecast subscription alive.
        disposableForChromecast?.dispose()
        // switchMap drops the HD-readiness stream when the connection turns false, so a disconnect
        // emits false and hides the badge even if that stream would still say true.
        disposableForChromecast = interactor.observeIfChromecastIsConnected()
            .switchMap { isConnected ->
                if (isConnected) interactor.observerIsHDReadyChromecast() else Observable.just(false)
            }
            .subscribe { chromeCastConnected ->
                if (chromeCastConnected && interactor.isStreamAvailabilityBadgeFeatureEnable() && interactor.hasUserGotHdPass()) {
                    // Shown only when Chromecast is connected and HD-ready, the feature flag is on
                    // and the user has the HD pass, with the last two read fresh on every
                    // emission.
                    view.showFiveDotOneBadge()
                } else {
                    view.hideFiveDotOneBadge()
                }
            }
    }
}
