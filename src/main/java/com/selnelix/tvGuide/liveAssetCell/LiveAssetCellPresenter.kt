/*
 * Renders one guide cell from a stream of cell UI models. Each emission sets the title, the time
 * text, the play icon, the progress bar and a Now, Next or Later label. Each layout pass makes a
 * separate subscription that loads the landscape image for the cell width. Both subscriptions
 * share one CompositeDisposable, so onViewStop ends the text and image updates together.
 * onViewStart's clear also drops any image subscription made before it, so layout must come after
 * start.
 */
package com.selnelix.tvGuide.liveAssetCell

import timber.log.Timber
import com.selnelix.corecomponents.util.images.ImageTemplateUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LiveAssetCellPresenter(
    private val view: LiveAssetCellContract.View,
    private val tvGuideListingDataObs: Observable<LiveAssetCellUIModel>
) : LiveAssetCellContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    private var layoutDisposable: Disposable? = null

    override fun onViewStart() {
        // Clearing first keeps repeated starts from stacking subscriptions on the same stream.
        compositeDisposable.clear()
        compositeDisposable.add(
            tvGuideListingDataObs
                .subscribe({ data ->
                    view.showTitle(data.title)
                    // A live item shows its remaining time, and any other item shows its
                    // availability text.
                    displayShowTime(data.isNow, data.timeLeft, data.synopsisAvailability)
                    displayPlayIconIfNeeded(data.isNow)
                    displayProgressBarIfNeeded(data.progress, data.isNow)
                    // The label comes from the item's index in the row: 0 gives Now, 1 gives Next,
                    // and any other value, negatives included, gives Later.
                    displayAppropriateHeaderLabel(data.position)
                }, ErrorLoggerTwo)
        )
    }

    override fun onViewLayout(width: Int) {
        // Each layout pass replaces the previous image subscription, held until onViewStop clears
        // it, so the image follows the latest width.
        layoutDisposable?.let { compositeDisposable.remove(it) }
        // CompositeDisposable.remove on the line above also disposes the old subscription, so at
        // most one image subscription is active.
        layoutDisposable = tvGuideListingDataObs
                .subscribe({ data ->
                    val imageUrl = ImageTemplateUtil.generateImageUrl(data.landscapeImageUrl, width)
                    view.showImage(imageUrl)
                }, ErrorLogger)
        layoutDisposable?.let { compositeDisposable.add(it) }
    }

    override fun onViewStop() {
        compositeDisposable.clear()
    }

    private fun displayProgressBarIfNeeded(progress: Int, isNow: Boolean) {
        if (isNow) {
            view.showProgressBar(progress)
        } else {
            view.hideProgressBar()
        }
    }

    private fun displayPlayIconIfNeeded(isNow: Boolean) {
        if (isNow) {
            view.showPlayIcon()
        } else {
            view.hidePlayIcon()
        }
    }

    private fun displayAppropriateHeaderLabel(position: Int) {
        when (position) {
            0 -> view.showNowLabel()
            1 -> view.showNextLabel()
            else -> view.showLaterLabel()
        }
    }

    private fun displayShowTime(isNow: Boolean, timeLeft: String, synopsisAvailability: String) {
        if (isNow) {
            view.showTime(timeLeft)
        } else {
            view.showTime(synopsisAvailability)
        }
    }

    /**
     * Errors end the subscription and are only logged, so the view stays as it was last drawn.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            logError(error)
        }

        private fun logError(e: Throwable) {
            Timber.e(e)
        }
    }

    private object ErrorLoggerTwo : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            logError(error)
        }

        private fun logError(e: Throwable) {
            Timber.e(e)
        }
    }
}
