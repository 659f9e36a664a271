/*
 * Turns player and seek-bar events into control visuals and clamped seek requests. When the view
 * becomes visible it subscribes to three streams: play states set the playing flag and the loading
 * and button visuals, video-opened events store the duration, and the seek-bar subject stores the
 * UI progress. Skip clicks seek from that stored progress and duration, play/pause reads the flag,
 * and hiding the view clears the wrapper that holds all the subscriptions.
 */
package com.selnelix.view.widget.autoplay.video_controls

import com.selnelix.common.DisposableWrapper
import com.selnelix.player.model.PlayState
import com.selnelix.player.proxy.ProxyPlayer
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.selnelix.view.widget.lifecycle.BaseSimpleLifeCycleViewPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * Presenter for autoplay player controls
 */
open class VideoControlsPresenter(
    private val view: VideoControlsContract.View,
    private val proxyPlayer: ProxyPlayer,
    private val reactiveProxyPlayerListener: ReactiveProxyPlayerListener,
    private val skipInterval: Int,
    private val progressSeekBarSubject: BehaviorSubject<Int>,
    disposableWrapper: DisposableWrapper
) : BaseSimpleLifeCycleViewPresenter(disposableWrapper), VideoControlsContract.Presenter {

    /**
     * True only after PLAYING and false for every other state, handled or not; it decides whether
     * a click pauses or plays.
     */
    private var playing: Boolean = false
    /**
     * Upper bound for forward skips; it stays 0 until a video-opened event arrives.
     */
    private var totalDuration: Int = 0
    /**
     * Latest seek-bar value; skips start from this value, not from a player position.
     */
    private var progressFromUi: Int = 0

    private var listenToPlayerStateDisposable: Disposable? = null
    private var listenToOnVideoOpenedDisposable: Disposable? = null
    private var progressSeekBarSubjectDisposable: Disposable? = null

    override fun onPlayBackwardClicked() {
        val progress = getValueToSeek(progressFromUi, totalDuration, false)

        proxyPlayer.seekTo(progress)
    }

    override fun onPlayForwardClicked() {
        val progress = getValueToSeek(progressFromUi, totalDuration, true)

        proxyPlayer.seekTo(progress)
    }

    /**
     * Runs on each visibility, recreating the subscriptions that onViewInvisible cleared.
     */
    override fun onViewVisible() {
        listenToPlaybackStateChanges()
        listenToOnVideoOpened()
        listenToProgressBarChanges()
    }

    override fun onViewInvisible() {
        // Clears every subscription added on visibility, so events stop reaching the view while it
        // is hidden.
        disposableWrapper.clear()
    }

    override fun onPlayPauseClicked() {
        if (playing) {
            proxyPlayer.pause()
        } else {
            proxyPlayer.play()
        }
    }

    private fun listenToOnVideoOpened() {
        // Subscribes on io and delivers on the Android main thread, as the other two listeners do,
        // so these callbacks write fields and call the view on the main thread.
        val d = reactiveProxyPlayerListener.observeVideoOpened()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Int> { duration -> totalDuration = duration },
                VideoOpenedErrorLogger
            )
        disposableWrapper.add(d)
        listenToOnVideoOpenedDisposable = d
    }

    private fun listenToPlaybackStateChanges() {
        val d = reactiveProxyPlayerListener.observePlayState()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<PlayState> { playState -> handleUIState(playState) },
                PlaybackStateErrorLogger
            )
        disposableWrapper.add(d)
        listenToPlayerStateDisposable = d
    }

    /**
     * WAITING_FOR_CONTENT, LOADING, SEEKING and REBUFFERING show loading and hide the play/pause
     * button; PAUSED and STOPPED show play; PLAYING shows pause.
     */
    private fun handleUIState(playState: PlayState?) {
        when (playState) {
            PlayState.WAITING_FOR_CONTENT, PlayState.LOADING -> {
                playing = false
                view.showLoading()
                view.hidePlayPauseButton()
            }

            PlayState.PAUSED, PlayState.STOPPED -> {
                playing = false
                view.hideLoading()
                view.showPlayButton()
            }

            PlayState.PLAYING -> {
                playing = true
                view.hideLoading()
                view.showPauseButton()
            }

            PlayState.SEEKING -> {
                playing = false
                view.showLoading()
                view.hidePlayPauseButton()
            }

            PlayState.REBUFFERING -> {
                playing = false
                view.showLoading()
                view.hidePlayPauseButton()
            }

            else -> {
                playing = false
                // Other states, including null, reset playing and log, leaving the view unchanged.
                timber.log.Timber.d("Not handling state $playState")
            }
        }
    }

    private fun listenToProgressBarChanges() {
        // The subject replays its latest value, if it has one, to this new subscription.
        val d = progressSeekBarSubject
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Int> { progress -> progressFromUi = progress },
                ProgressBarErrorLogger
            )
        disposableWrapper.add(d)
        progressSeekBarSubjectDisposable = d
    }

    /**
     * Clamps the target to [0, maxProgress]: with skipInterval 10 and maxProgress 100, progress 95
     * goes forward to 100 and progress 5 goes back to 0; while maxProgress is 0, a forward skip
     * yields 0.
     */
    private fun getValueToSeek(
        seekTo: Int,
        maxProgress: Int,
        forward: Boolean
    ): Int {
        return if (forward) {
            Math.min(maxProgress, seekTo + skipInterval)
        } else {
            Math.max(0, seekTo - skipInterval)
        }
    }

    /**
     * Like the two loggers below, it only logs through Timber; an error still ends that stream.
     */
    private object VideoOpenedErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

    private object PlaybackStateErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

    private object ProgressBarErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }
}
