/*
 * Base RecyclerView adapter that picks a tile view for each collection item. getAssetViewType
 * turns the collection id, the item's template and its content type into an integer view type, and
 * getTileFromViewType turns that integer back into a concrete tile view. Each holder finds a rail
 * cell and a root view inside its item view, gives the cell the adapter's presenter factory, and
 * on bind passes the model and location to the cell and sends root clicks to its listener. The
 * RecyclerView.Adapter members not declared here must come from subclasses.
 */
package com.selnelix.corecomponents.view.collections

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.data.model.AssetCellLocation
import com.selnelix.corecomponents.view.collections.rail.cell.LinearTile
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView
import com.selnelix.corecomponents.view.collections.rail.cell.kids.KidsHighlightTile
import com.selnelix.corecomponents.view.collections.rail.cell.kids.KidsRegularTile
import com.selnelix.corecomponents.view.collections.rail.cell.sle.SleHighlightTile
import com.selnelix.corecomponents.view.collections.rail.cell.sle.SleLargeTile
import com.selnelix.corecomponents.view.collections.rail.cell.sle.SleRegularTile
import com.selnelix.corecomponents.view.collections.rail.cell.vod.HighlightTile
import com.selnelix.corecomponents.view.collections.rail.cell.vod.LargeTile
import com.selnelix.corecomponents.view.collections.rail.cell.vod.MediumTile
import com.selnelix.corecomponents.view.presenter.CoreComponentsPresenterFactory
import com.selnelix.domain.content.ContentType

/**
 * collectionId is matched against CollectionKind.KIDS.name, and a null id takes the non-kids
 * branch.
 */
abstract class CollectionBaseAdapter(private val collectionId: String?, protected val location: AssetCellLocation, private val presenterFactory: CoreComponentsPresenterFactory?) : RecyclerView.Adapter<CollectionBaseAdapter.CollectionAdapterHolder>() {
    /**
     * Holders do not read this field, because each holder keeps the listener passed to its
     * constructor.
     */
    var listener: AssetCellClickListener? = null

    /**
     * Any value not listed here, including ITEM_MEDIUM (0), falls through to MediumTile, so an
     * unknown view type still yields a tile.
     */
    protected fun getTileFromViewType(context: Context, viewType: Int): View {
        return when (viewType) {
            ITEM_LARGE -> LargeTile(context)
            ITEM_HIGHLIGHT -> HighlightTile(context)
            ITEM_SLE -> SleRegularTile(context)
            ITEM_SLE_LARGE -> SleLargeTile(context)
            ITEM_SLE_HIGHLIGHT -> SleHighlightTile(context)
            ITEM_LIVE -> LinearTile(context)
            ITEM_KIDS -> KidsRegularTile(context)
            ITEM_KIDS_HIGHLIGHT -> KidsHighlightTile(context)
            else -> MediumTile(context)
        }
    }

    /**
     * In a kids collection only the template counts. For example, template "HIGHLIGHT" gives
     * ITEM_KIDS_HIGHLIGHT and anything else gives ITEM_KIDS, whatever the content type.
     */
    fun getAssetViewType(item: CollectionAssetUiModel): Int {
        return when (collectionId) {
            CollectionKind.KIDS.name -> if (RailsTemplate.HIGHLIGHTS.name == RailsTemplate.getTemplateFromString(item.template).name) {
                ITEM_KIDS_HIGHLIGHT
            } else {
                ITEM_KIDS
            }
            else -> {
                // The checks run in order. A "HIGHLIGHT" SLE item gives ITEM_SLE_HIGHLIGHT (5)
                // only because this test comes before the plain highlight test. A "LIVE" SLE item
                // gives ITEM_LIVE (6), not ITEM_SLE.
                if (RailsTemplate.HIGHLIGHTS.name == RailsTemplate.getTemplateFromString(item.template).name &&
                    item.contentType != null &&
                    item.contentType == ContentType.TYPE_ASSET_SLE
                ) {
                    ITEM_SLE_HIGHLIGHT
                } else if (RailsTemplate.HIGHLIGHTS.name == RailsTemplate.getTemplateFromString(item.template).name) {
                    ITEM_HIGHLIGHT
                } else if (RailsTemplate.LIVE.name == RailsTemplate.getTemplateFromString(item.template).name) {
                    ITEM_LIVE
                } else if (item.contentType != null && item.contentType == ContentType.TYPE_ASSET_SLE) {
                    ITEM_SLE
                } else {
                    ITEM_MEDIUM
                }
            }
        }
    }

    /**
     * The class is inner so that holders can read the enclosing adapter's presenterFactory.
     */
    open inner class CollectionAdapterHolder(
        view: View,
        val listener: AssetCellClickListener?,
        private val location: AssetCellLocation
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The factory is assigned once, when the holder is created. If the item view has no such
         * cell, tile is null and bind updates nothing.
         */
        private val tile: RailCellView? = view
            .findViewById<RailCellView?>(R.id.collection_group_rail_item_cell)
            ?.also { it.presenterFactory = presenterFactory }
        /**
         * If the root is missing, no click handler is attached.
         */
        private val root: View? = view.findViewById(R.id.cl_root)

        /**
         * Each bind replaces the click handler, so a recycled holder reports the model it
         * currently shows. updateType defaults to ALL.
         */
        fun bind(model: CollectionAssetUiModel, updateType: RailCellView.UpdateType = RailCellView.UpdateType.ALL) {
            tile?.bind(model, location, updateType)
            root?.setOnClickListener { listener?.onClick(model) }
        }
    }

    interface AssetCellClickListener {
        fun onClick(asset: CollectionAssetUiModel)
    }

    /**
     * These are the view type ids used by both mapping methods, so their values must stay
     * distinct.
     */
    companion object {
        const val ITEM_MEDIUM = 0
        const val ITEM_LARGE = 1
        const val ITEM_HIGHLIGHT = 2
        const val ITEM_SLE = 3
        const val ITEM_SLE_LARGE = 4
        const val ITEM_SLE_HIGHLIGHT = 5
        const val ITEM_LIVE = 6
        const val ITEM_KIDS = 7
        const val ITEM_KIDS_HIGHLIGHT = 8
    }
}
