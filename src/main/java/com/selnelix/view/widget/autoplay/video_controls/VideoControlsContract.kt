/*
 * Declares the two halves of the autoplay play/pause and skip controls. The view reports its
 * clicks and its becoming visible or invisible to the presenter, and the presenter answers by
 * showing or hiding the loading spinner and the play or pause button.
 */
package com.selnelix.view.widget.autoplay.video_controls

import com.selnelix.view.widget.lifecycle.SimpleLifeCycleViewPresenter

/**
 * The autoplay play/pause and skip back/forward controls.
 */
interface VideoControlsContract {

    interface Presenter : SimpleLifeCycleViewPresenter {
        fun onPlayBackwardClicked()

        fun onPlayForwardClicked()

        fun onViewVisible()

        fun onViewInvisible()

        fun onPlayPauseClicked()
    }

    interface View {
        fun showLoading()

        fun hideLoading()

        fun hidePlayPauseButton()

        fun showPlayButton()

        fun showPauseButton()
    }
}
