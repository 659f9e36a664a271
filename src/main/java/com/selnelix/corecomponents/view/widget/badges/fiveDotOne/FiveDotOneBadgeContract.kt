/*
 * Declares the view, presenter and interactor roles for a badge that the presenter shows or hides
 * from the interactor's reactive asset and Chromecast streams and its synchronous checks.
 */
package com.selnelix.corecomponents.view.widget.badges.fiveDotOne

import io.reactivex.Flowable
import io.reactivex.Observable

class FiveDotOneBadgeContract {
    interface View {
        fun showFiveDotOneBadge()
        fun hideFiveDotOneBadge()
    }

    interface Presenter {
        fun onViewStart()
        fun onViewStop()
    }

    interface Interactor {
        fun observeIfAssetHasHdForChromecastAndFiveDotOneAvailable(): Flowable<Boolean>
        fun observeIfChromecastIsConnected(): Observable<Boolean>
        fun observerIsHDReadyChromecast(): Observable<Boolean>
        /**
         * Read synchronously on each Chromecast emission rather than observed.
         */
        fun hasUserGotHdPass(): Boolean
        fun isStreamAvailabilityBadgeFeatureEnable(): Boolean
    }
}
