package com.selnelix.view.widget.autoplay.progress

/**
 * The autoplay progress bar: the player's progress with the elapsed and remaining time.
 */
interface ProgressBarContract {

    interface View {
        fun updateProgress(progress: Int)

        fun updateTotalDuration(totalDuration: Int)

        fun setTotalTimeText(remainingTime: String)

        fun setElapsedVodText(elapsedTime: String)
    }

    interface Presenter {
        fun onProgressUpdated(progressInMilliseconds: Int, totalDurationMilliSeconds: Int)

        fun onViewVisible()

        fun onViewHidden()
    }
}
