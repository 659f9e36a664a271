package com.selnelix.corecomponents.view.collections.rail.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.data.model.AssetCellLocation
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactory
import com.selnelix.corecomponents.view.widget.expirationbadge.view.ExpirationBadgeView
import com.selnelix.view.activity.BindingAdapterActivity
import io.reactivex.Observable

/**
 * One tile of a collection rail or grid: the asset's image, title and, for live assets, the live
 * label, and the days left of an asset that expires. Each tile kind gives its width and image height in dp.
 */
open class RailCellView(context: Context, private val widthDp: Int, private val imageHeightDp: Int) : FrameLayout(context) {

    var presenterFactory: CoreComponentsPresenterFactory? = null

    private val image: ImageView
    private val title: TextView
    private val live: TextView

    init {
        id = R.id.collection_group_rail_item_cell
        LayoutInflater.from(context).inflate(R.layout.rail_cell, this, true)
        image = findViewById(R.id.rail_cell_image)
        title = findViewById(R.id.rail_cell_title)
        live = findViewById(R.id.rail_cell_live)
    }

    /** ALL redraws the whole tile. */
    enum class UpdateType {
        ALL
    }

    fun bind(model: CollectionAssetUiModel, location: AssetCellLocation, updateType: UpdateType) {
        val density = resources.displayMetrics.density
        val width = if (location == AssetCellLocation.GRID) ViewGroup.LayoutParams.MATCH_PARENT else (widthDp * density).toInt()
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
        image.layoutParams.height = (imageHeightDp * density).toInt()
        title.text = model.title ?: model.episodeTitle
        live.visibility = if (model.isLive) VISIBLE else GONE
        BindingAdapterActivity.loadImage(image, model.imageUrl, 0, 0f, 0f)
        bindDaysLeft(model)
    }

    /** A tile whose asset expires shows its days left, through the badge's presenter from the factory. */
    private fun bindDaysLeft(model: CollectionAssetUiModel) {
        val badge = findViewById<ExpirationBadgeView>(R.id.rail_cell_days_left)
        badge.presenter?.onViewStop()
        badge.presenter = model.expiryDays?.let { presenterFactory?.createExpirationBadgePresenter(badge, Observable.just<Any>(model)) }
        if (badge.presenter == null) badge.hideView() else if (badge.isAttachedToWindow) badge.presenter?.onViewStart()
    }
}
