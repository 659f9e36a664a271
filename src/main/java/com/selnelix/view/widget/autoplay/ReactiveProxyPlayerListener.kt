package com.selnelix.view.widget.autoplay

import com.selnelix.player.model.PlayState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Hears the player (video opened with its duration, play state, progress) and hands what it heard
 * to the autoplay controls as streams; each stream replays its last value.
 */
open class ReactiveProxyPlayerListener {

    private val videoOpened = BehaviorSubject.create<Int>()
    private val playState = BehaviorSubject.create<PlayState>()
    private val progress = BehaviorSubject.create<IntArray>()

    fun onVideoOpened(durationInMilliseconds: Int) = videoOpened.onNext(durationInMilliseconds)

    fun onPlayStateChanged(state: PlayState) = playState.onNext(state)

    fun onProgress(progressInMilliseconds: Int, durationInMilliseconds: Int) =
        progress.onNext(intArrayOf(progressInMilliseconds, durationInMilliseconds))

    open fun observeVideoOpened(): Observable<Int> = videoOpened

    open fun observePlayState(): Observable<PlayState> = playState

    /** Progress and duration, in milliseconds, as a pair of ints. */
    open fun observeProgress(): Observable<IntArray> = progress
}
