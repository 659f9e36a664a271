/*
 * Holds the back callback and asset subject, and on each call builds a new PlayerTopBarPresenter
 * for the given view with a fresh VideoTitleRetriever and CommonHelper.
 */
package com.selnelix.view.widget.autoplay.top_bar

import com.selnelix.common.CommonHelper
import io.reactivex.subjects.Subject

class PlayerTopBarControlsModule(
    private val backClickCallback: () -> Unit,
    private val currentAssetSubject: Subject<Any>
) {
    fun getPlayerTopBarControls(view: PlayerTopBarContract.View): PlayerTopBarContract.Presenter =
        PlayerTopBarPresenter(
            view,
            currentAssetSubject,
            VideoTitleRetriever(),
            backClickCallback,
            CommonHelper()
        )
}
