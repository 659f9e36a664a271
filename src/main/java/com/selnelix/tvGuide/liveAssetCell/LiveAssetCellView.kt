/*
 * Inflates a cell layout into this frame and wires taps on its image and overlay to the row
 * presenter by the model's position. It forwards attach, size and detach to a
 * LiveAssetCellPresenter fed with the single model. The presenter then calls back the show and
 * hide methods, which look their views up in the inflated layout.
 */
package com.selnelix.tvGuide.liveAssetCell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selnelix.provider.ReactServices
import com.selnelix.tvGuide.tvGuideRow.TvGuideListingsRowContract
import com.selnelix.view.activity.BindingAdapterActivity
import eu.sky.atlas.prod.es.R
import io.reactivex.Observable

/**
 * One listing of a TV-guide row, in the given cell layout (grid_tv_guide_hero_item for what is on
 * now, grid_item_tv_guide for the rest): a tap on the image plays or opens it, a tap on the text
 * below opens its details.
 */
class LiveAssetCellView(
    context: Context,
    layoutId: Int,
    model: LiveAssetCellUIModel,
    rowPresenter: TvGuideListingsRowContract.Presenter
) : FrameLayout(context), LiveAssetCellContract.View {

    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this frame.
     */
    private val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true)
    /**
     * The model reaches the presenter as a one-item Observable.
     */
    private val presenter = LiveAssetCellPresenter(this, Observable.just(model))

    init {
        // Taps pass only model.position to the row presenter, not the model itself.
        view<View>(R.id.tv_guide_cell_image).setOnClickListener { rowPresenter.onAssetImageClicked(model.position) }
        view<View>(R.id.tv_guide_cell_overlay).setOnClickListener { rowPresenter.onBottomOverlayClicked(model.position) }
    }

    private fun <T : View> view(id: Int): T = binding.root.findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onViewStart()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-width pass, such as one before the first layout, is not passed on.
        if (w > 0) presenter.onViewLayout(w)
    }

    override fun onDetachedFromWindow() {
        // Stopped before super, while the view is still attached.
        presenter.onViewStop()
        super.onDetachedFromWindow()
    }

    override fun showTitle(title: String) {
        view<TextView>(R.id.tv_guide_cell_title).text = title
    }

    override fun showTime(time: String) {
        view<TextView>(R.id.tv_guide_cell_time).text = time
    }

    override fun showPlayIcon() {
        view<View>(R.id.tv_guide_cell_play).visibility = VISIBLE
    }

    override fun hidePlayIcon() {
        view<View>(R.id.tv_guide_cell_play).visibility = GONE
    }

    override fun showProgressBar(progress: Int) {
        view<ProgressBar>(R.id.tv_guide_cell_progress).apply { visibility = VISIBLE }.progress = progress
    }

    override fun hideProgressBar() {
        view<View>(R.id.tv_guide_cell_progress).visibility = GONE
    }

    override fun showNowLabel() = showLabel(R.array.txt_now)

    override fun showNextLabel() = showLabel(R.array.txt_next)

    override fun showLaterLabel() = showLabel(R.array.txt_later)

    private fun showLabel(arrayId: Int) {
        view<TextView>(R.id.tv_guide_cell_label).text = ReactServices.getLocaliser().getLabelFromArray(resources, arrayId)
    }

    override fun showImage(imageUrl: String) {
        // Placeholder 0, height 0 and max size 0 leave the sizing alone. With no placeholder, a
        // blank URL clears the image.
        BindingAdapterActivity.loadImage(view<ImageView>(R.id.tv_guide_cell_image), imageUrl, 0, 0f, 0f)
    }
}
