/*
 * A factory that builds seek-bar and progress-bar presenters sharing one ProxyPlayer and one
 * ReactiveProxyPlayerListener. BottomControlsContainer uses it to wire its control. Each call
 * creates a fresh presenter with a new CommonHelper.
 */
package com.selnelix.view.widget.autoplay.bottom_controls

import com.selnelix.common.CommonHelper
import com.selnelix.player.proxy.ProxyPlayer
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.selnelix.view.widget.autoplay.progress.ProgressBarContainer
import com.selnelix.view.widget.autoplay.progress.ProgressBarContainerPresenter
import com.selnelix.view.widget.autoplay.progress.ProgressBarContract
import com.selnelix.view.widget.autoplay.seekbar.SeekBarContainerPresenter
import com.selnelix.view.widget.autoplay.seekbar.SeekBarContract
import com.selnelix.view.widget.autoplay.seekbar.SeekBarListener
import io.reactivex.subjects.BehaviorSubject

class BottomControlsModule(private val proxyPlayer: ProxyPlayer,
                           private val reactiveProxyPlayerListener: ReactiveProxyPlayerListener,
                           private val progressSeekBarSubject: BehaviorSubject<Int>?) {

    fun getSeekBarPresenter(view: SeekBarContract.View): SeekBarContract.Presenter {
         return SeekBarContainerPresenter(
                view,
                proxyPlayer,
                reactiveProxyPlayerListener,
                progressSeekBarSubject,
                CommonHelper()
        )
    }

    /**
     * Wraps the given actions listener; the container passes in the presenter it has just built.
     */
    fun getSeekBarListener(seekBarActionsListener: SeekBarContract.SeekBarActionsListener): SeekBarListener {
        return SeekBarListener(seekBarActionsListener)
    }

    /**
     * Unlike the seek-bar presenter, this one gets no ProxyPlayer, only the reactive player
     * listener.
     */
    fun getProgressBarContainerPresenter(view: ProgressBarContainer): ProgressBarContract.Presenter {
        return ProgressBarContainerPresenter(
                view,
                reactiveProxyPlayerListener,
                CommonHelper()
        )
    }
}
