/*
 * Inflates the autoplay controls into a vertically centred row and sends its play/pause, skip back
 * and skip forward clicks to a presenter, which the owner supplies through setVideoControlsModule.
 * The presenter is told the view is visible when it attaches to the window and invisible when it
 * detaches, and it drives the view back through the loading and play/pause methods.
 */
package com.selnelix.view.widget.autoplay.video_controls

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import eu.sky.atlas.prod.es.R

/**
 * The autoplay view's play/pause button (a spinner while the player loads or seeks) between the
 * skip back and skip forward buttons.
 */
class VideoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), VideoControlsContract.View {

    /**
     * Null until setVideoControlsModule runs. Every click handler and window hook checks for null,
     * so events before then are dropped.
     */
    var presenter: VideoControlsContract.Presenter? = null

    private val playPause: Button

    init {
        gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.autoplay_video_controls, this)
        playPause = findViewById(R.id.autoplay_play_pause)
        playPause.setOnClickListener { presenter?.onPlayPauseClicked() }
        findViewById<View>(R.id.autoplay_backward).setOnClickListener { presenter?.onPlayBackwardClicked() }
        findViewById<View>(R.id.autoplay_forward).setOnClickListener { presenter?.onPlayForwardClicked() }
    }

    fun setVideoControlsModule(videoControlsModule: VideoControlsModule) {
        // If the view is already attached, onAttachedToWindow has already passed, so the new
        // presenter is told here that it is visible. Otherwise it is told on attach.
        presenter = videoControlsModule.getVideoControlsPresenter(this).also { if (isAttachedToWindow) it.onViewVisible() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.onViewVisible()
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewInvisible()
        super.onDetachedFromWindow()
    }

    override fun showLoading() {
        findViewById<View>(R.id.autoplay_loading).visibility = VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.autoplay_loading).visibility = GONE
    }

    override fun hidePlayPauseButton() {
        // INVISIBLE rather than GONE keeps the button's space in the row, so the skip buttons
        // beside it stay where they are.
        playPause.visibility = INVISIBLE
    }

    override fun showPlayButton() = showPlayPause(R.string.autoplay_play)

    override fun showPauseButton() = showPlayPause(R.string.autoplay_pause)

    private fun showPlayPause(label: Int) {
        playPause.setText(label)
        playPause.visibility = VISIBLE
    }
}
