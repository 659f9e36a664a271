/*
 * Pairs a channel row view, which shows either listing cells or an error, with a presenter that is
 * started, stopped and told which cell position was tapped.
 */
package com.selnelix.tvGuide.tvGuideRow

import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellUIModel

/**
 * One channel's row of listings in the TV guide.
 */
interface TvGuideListingsRowContract {

    interface View {
        fun showError()

        fun showListings(listings: List<LiveAssetCellUIModel>)
    }

    interface Presenter {
        fun onViewStart()

        fun onViewStop()

        fun onAssetImageClicked(position: Int)

        fun onBottomOverlayClicked(position: Int)
    }
}
