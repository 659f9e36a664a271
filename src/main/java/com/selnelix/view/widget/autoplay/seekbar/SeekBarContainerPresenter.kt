/*
 * Adds drag handling to the progress bar presenter. While the thumb is held, onProgressUpdated
 * stores the duration but skips the base update, so the bar is not redrawn under the user's
 * finger. Releasing the thumb seeks the player to its position. Every progress change is also
 * published to the optional subject.
 */
package com.selnelix.view.widget.autoplay.seekbar

import com.selnelix.common.DisposableWrapper
import com.selnelix.player.proxy.ProxyPlayer
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.selnelix.view.widget.autoplay.progress.ProgressBarContainerPresenter
import io.reactivex.subjects.BehaviorSubject

/**
 * Seekbar container presenter
 *
 */
internal class SeekBarContainerPresenter(
    view: SeekBarContract.View,
    private val proxyPlayer: ProxyPlayer,
    reactiveProxyPlayerListener: ReactiveProxyPlayerListener,
    private val progressSeekBarSubject: BehaviorSubject<Int>?,
    disposableWrapper: DisposableWrapper
) : ProgressBarContainerPresenter(view, reactiveProxyPlayerListener, disposableWrapper), SeekBarContract.Presenter {

    private var seekBarIsBeingDragged = false
    /**
     * Stays 0 until the first onProgressUpdated, so an earlier user change passes 0 as the total.
     */
    private var totalDuration = 0

    override fun onProgressChanged(progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // A user change during a drag returns early in onProgressUpdated. Only user changes
            // made outside a drag reach the base update.
            onProgressUpdated(progress, totalDuration)
        }
        // Published for every change, whether or not it comes from the user and even during a
        // drag.
        progressSeekBarSubject?.onNext(progress)
    }

    override fun onStartTrackingTouch(progress: Int) {
        seekBarIsBeingDragged = true
    }

    override fun onStopTrackingTouch(progress: Int) {
        seekBarIsBeingDragged = false
        // The seek uses the thumb's position on release. Because the bar's max is the total
        // duration, that position is on the same scale as the duration.
        proxyPlayer.seekTo(progress)
    }

    override fun onProgressUpdated(progressInMilliseconds: Int, totalDurationMilliSeconds: Int) {
        // Stored before the drag check, so user changes always pass the latest duration.
        totalDuration = totalDurationMilliSeconds
        if (seekBarIsBeingDragged) return

        super.onProgressUpdated(progressInMilliseconds, totalDurationMilliSeconds)
    }
}
