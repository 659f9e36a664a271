/*
 * Splits a guide cell into a passive view that only shows or hides its parts, and a presenter
 * driven by the view's attach, layout and detach.
 */
package com.selnelix.tvGuide.liveAssetCell

/**
 * One listing cell of the TV guide.
 */
interface LiveAssetCellContract {

    interface View {
        fun showTitle(title: String)

        fun showTime(time: String)

        fun showPlayIcon()

        fun hidePlayIcon()

        fun showProgressBar(progress: Int)

        fun hideProgressBar()

        fun showNowLabel()

        fun showNextLabel()

        fun showLaterLabel()

        fun showImage(imageUrl: String)
    }

    interface Presenter {
        fun onViewStart()

        fun onViewLayout(width: Int)

        fun onViewStop()
    }
}
