package com.selnelix.view.widget.autoplay.seekbar

import com.selnelix.view.widget.lifecycle.SimpleLifeCycleViewPresenter
import com.selnelix.view.widget.autoplay.progress.ProgressBarContract

/**
 * Container for the player seekbar. Interface between the presenter and the SeekBar container view.
 *
 */

interface SeekBarContract {
    /**
     * Adds lifecycle handling and seek bar gestures to the plain progress presenter.
     */
    interface Presenter :
        SimpleLifeCycleViewPresenter,
        ProgressBarContract.Presenter,
        SeekBarActionsListener

    /**
     * Adds nothing to the progress view contract. It exists so seek bar code has its own type.
     */
    interface View : ProgressBarContract.View

    /**
     * Touch callbacks carry only the progress, not the seek bar view.
     */
    interface SeekBarActionsListener {
        /**
         * Should be called when a touch gesture on the seek bar starts.
         * @param progress the current position on the seek bar.
         */
        fun onStartTrackingTouch(progress: Int)

        /**
         * Should be called when the progress has changed.
         * @param progress the current position on the seek bar.
         * @param fromUser whether or not the change originated from the user.
         */
        fun onProgressChanged(progress: Int, fromUser: Boolean)

        /**
         * Should be called when a touch gesture on the seek bar ends.
         * @param progress the current position on the seek bar.
         */
        fun onStopTrackingTouch(progress: Int)
    }
}
