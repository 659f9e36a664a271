/*
 * Maps each item the subject emits to a title for the view and forwards back taps to the callback.
 * The subscription made on attach goes into the disposable wrapper, which detach clears.
 */
package com.selnelix.view.widget.autoplay.top_bar

import timber.log.Timber
import com.selnelix.common.DisposableWrapper
import com.selnelix.view.widget.lifecycle.BaseSimpleLifeCycleViewPresenter
import io.reactivex.subjects.Subject

class PlayerTopBarPresenter(
    private val view: PlayerTopBarContract.View,
    private val titleObservable: Subject<Any>,
    private val videoTitleRetriever: VideoTitleRetriever,
    private val backClickCallback: () -> Unit,
    disposableWrapper: DisposableWrapper
) : BaseSimpleLifeCycleViewPresenter(disposableWrapper), PlayerTopBarContract.Presenter {

    override fun onAttachedToWindow() {
        // An error is only logged and ends this subscription, so later titles are not shown.
        val disposable = titleObservable
            .map(videoTitleRetriever::retrieve)
            .subscribe(view::showMetadata) { Timber.e(it) }
        disposableWrapper.add(disposable)
    }

    override fun onBackClicked() {
        backClickCallback()
    }

    override fun onDetachedToWindow() {
        disposableWrapper.clear()
    }
}
