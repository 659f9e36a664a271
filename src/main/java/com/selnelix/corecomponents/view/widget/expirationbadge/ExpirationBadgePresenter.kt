package com.selnelix.corecomponents.view.widget.expirationbadge

import android.content.res.Resources
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.util.DurationFormatter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shows how long the asset has left while the badge is started: its minutes left (else its days) in
 * the words of a download's expiry ("5 days left", "Expires in 48 hours"); an asset without an expiry hides it.
 */
class ExpirationBadgePresenter(
    private val view: ExpirationBadgeContract.View,
    private val assetObservable: Observable<Any>,
    private val resources: Resources
) : ExpirationBadgeContract.Presenter {

    private var disposable: Disposable? = null

    override fun onViewStart() {
        disposable?.dispose()
        disposable = assetObservable.subscribe { asset ->
            val model = asset as? CollectionAssetUiModel
            val minutesLeft = model?.expiryMinutes ?: model?.expiryDays?.let { TimeUnit.DAYS.toMinutes(it.toLong()).toDouble() }
            if (minutesLeft == null) {
                view.hideView()
            } else {
                view.setDaysLeft(DurationFormatter.formatDownloadExpiry(resources, minutesLeft))
                view.showView()
            }
        }
    }

    override fun onViewStop() {
        disposable?.dispose()
    }
}
