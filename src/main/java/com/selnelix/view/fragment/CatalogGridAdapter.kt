package com.selnelix.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.data.model.CatalogData
import com.selnelix.view.widget.gridview.hero.ColumnGridItem
import com.selnelix.view.widget.gridview.hero.HeroGridItem
import eu.sky.atlas.prod.es.R

/**
 * The catalogue grid's cards: the first item as a hero card across the grid, the rest as tiles; a
 * tap hands the card's position on, when there is a listener for it.
 */
class CatalogGridAdapter(private val onClick: ((Int) -> Unit)?) : RecyclerView.Adapter<CatalogGridAdapter.BindingHolder>() {

    var catalog: CatalogData = CatalogData.createEmpty()

    /** Shows the cards in the grid: as many tile columns as its screen's width holds. */
    fun showIn(grid: RecyclerView) {
        val width = grid.resources.displayMetrics.widthPixels
        val tiles = ColumnGridItem(grid.resources.getDimensionPixelSize(R.dimen.grid_tile_width), 0, 0, 0, 0, 0, 0, 0, 0)
            .getColumnCount(width).coerceAtLeast(1)
        val heroSpan = tiles / HERO.getColumnCount(width)
        grid.layoutManager = GridLayoutManager(grid.context, tiles).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position == 0) heroSpan else 1
            }
        }
        grid.adapter = this
    }

    override fun getItemCount() = catalog.items.size

    override fun getItemViewType(position: Int) = if (position == 0) HERO.layoutId else R.layout.grid_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.setVariable(VARIABLE_CATALOG_ITEM, catalog.items[position])
        holder.binding.setVariable(VARIABLE_POSITION, position)
        holder.binding.executePendingBindings()
        onClick?.let { click -> holder.itemView.setOnClickListener { click(position) } }
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /** Binding variable ids of the hero and tile cards (grid_hero_item, grid_item). */
        const val VARIABLE_CATALOG_ITEM = 5
        const val VARIABLE_POSITION = 14

        /** The hero card: one across the grid. */
        val HERO = HeroGridItem(1, 1, 0, 0, 0, 0, 0, 0)
    }
}
