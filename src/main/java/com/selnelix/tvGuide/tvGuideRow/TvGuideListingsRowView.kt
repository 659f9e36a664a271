/*
 * Lays out a channel name above a horizontally scrolling strip of LiveAssetCellViews. bind sets
 * the name and pushes the channel's now-and-next endpoint into a subject the presenter is given.
 * The presenter starts on attach and stops on detach, and it fills or clears the strip through
 * showListings and showError.
 */
package com.selnelix.tvGuide.tvGuideRow

import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnelix.domain.tvGuide.entity.TvGuideChannelData
import com.selnelix.domain.tvGuide.usecase.ObserveOnTvGuideListingsUseCase
import com.selnelix.tvGuide.TvGuideChannelUiModel
import com.selnelix.tvGuide.TvGuideNavigator
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellUIModel
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellView
import com.selnelix.view.fragment.noDataLabel
import eu.sky.atlas.prod.es.R
import io.reactivex.subjects.BehaviorSubject

/**
 * One channel of the TV guide: its name over a scrolling row of its listings, the first (on now)
 * as the hero cell.
 */
class TvGuideListingsRowView(
    context: Context,
    useCase: ObserveOnTvGuideListingsUseCase,
    navigator: TvGuideNavigator
) : LinearLayout(context), TvGuideListingsRowContract.View {

    /**
     * A BehaviorSubject replays the last channel, so a bind made before attach still reaches the
     * presenter once it starts.
     */
    private val channel = BehaviorSubject.create<TvGuideChannelUiModel>()
    private val presenter = TvGuideListingsRowPresenter(this, useCase, channel, navigator)
    private val name = TextView(context)
    private val cells = LinearLayout(context)

    init {
        orientation = VERTICAL
        addView(name)
        addView(HorizontalScrollView(context).apply { addView(cells) })
    }

    fun bind(channelData: TvGuideChannelData, sectionNavigation: String) {
        name.text = channelData.channelName
        channel.onNext(TvGuideChannelUiModel(channelData.nowAndNextUrl, sectionNavigation))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onViewStart()
    }

    override fun onDetachedFromWindow() {
        presenter.onViewStop()
        super.onDetachedFromWindow()
    }

    override fun showListings(listings: List<LiveAssetCellUIModel>) {
        // Cleared first so that a later set of listings replaces the cells instead of adding to
        // them.
        cells.removeAllViews()
        listings.forEach {
            // Position 0, the listing on now, gets the hero layout: for example, positions 0, 1
            // and 2 give one hero cell and two plain cells.
            val layoutId = if (it.position == 0) R.layout.grid_tv_guide_hero_item else R.layout.grid_item_tv_guide
            cells.addView(LiveAssetCellView(context, layoutId, it, presenter))
        }
    }

    override fun showError() {
        cells.removeAllViews()
        cells.addView(noDataLabel(context))
    }
}
