/*
 * Subscribes to the player listener's progress stream while the view is visible and clears the
 * subscriptions when it hides. Each update sets the duration before the position, then writes the
 * elapsed time and the remaining time behind a minus sign.
 */
package com.selnelix.view.widget.autoplay.progress

import com.selnelix.common.DisposableWrapper
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.selnelix.view.widget.lifecycle.BaseSimpleLifeCycleViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Shows the player's progress while the bar is visible: position, duration, elapsed time and the
 * time remaining.
 */
open class ProgressBarContainerPresenter(
    private val view: ProgressBarContract.View,
    private val reactiveProxyPlayerListener: ReactiveProxyPlayerListener,
    disposableWrapper: DisposableWrapper
) : BaseSimpleLifeCycleViewPresenter(disposableWrapper), ProgressBarContract.Presenter {

    override fun onViewVisible() {
        // Moved to the main thread because the results touch views; it[0] is progress and it[1]
        // duration, the order in which ReactiveProxyPlayerListener packs them.
        disposableWrapper.add(
            reactiveProxyPlayerListener.observeProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProgressUpdated(it[0], it[1]) }, { Timber.e(it) })
        )
    }

    override fun onViewHidden() {
        disposableWrapper.clear()
    }

    override fun onProgressUpdated(progressInMilliseconds: Int, totalDurationMilliSeconds: Int) {
        view.updateTotalDuration(totalDurationMilliSeconds)
        view.updateProgress(progressInMilliseconds)
        view.setElapsedVodText(format(progressInMilliseconds))
        // Remaining time stops at 0: with progress 70000 and duration 60000 it shows "-00:00".
        view.setTotalTimeText("-" + format(maxOf(0, totalDurationMilliSeconds - progressInMilliseconds)))
    }

    private fun format(milliseconds: Int): String {
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong()) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) % 60
        // Hours appear only from 3600000 ms upward: 3725000 ms gives "1:02:05", while 125000 ms
        // gives "02:05".
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }
}
