/*
 * Holds the player dependencies and skip interval, and hands them to each video controls presenter
 * it creates.
 */
package com.selnelix.view.widget.autoplay.video_controls

import com.selnelix.common.CommonHelper
import com.selnelix.player.proxy.ProxyPlayer
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import io.reactivex.subjects.BehaviorSubject

class VideoControlsModule(
    private val proxyPlayer: ProxyPlayer,
    private val reactiveProxyPlayerListener: ReactiveProxyPlayerListener,
    private val progressSeekBarSubject: BehaviorSubject<Int>,
    private val skipInterval: Int
) {

    fun getVideoControlsPresenter(view: VideoControlsContract.View): VideoControlsContract.Presenter {
        // Each call builds a new presenter that shares these dependencies, with a fresh
        // CommonHelper as its DisposableWrapper.
        return VideoControlsPresenter(view, proxyPlayer, reactiveProxyPlayerListener, skipInterval, progressSeekBarSubject, CommonHelper())
    }
}
