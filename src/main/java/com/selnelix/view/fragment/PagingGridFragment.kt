package com.selnelix.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.selnelix.catalog.collection.CatalogDataParser
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.converter.LinearMapper
import com.selnelix.data.error.ConverterException
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.data.model.CatalogData
import com.selnelix.data.model.CategoriesData
import com.selnelix.data.model.MenuItemModel
import com.selnelix.data.utils.CatalogResponseUtils
import com.selnelix.navigation.ActivityNavigator
import com.selnelix.navigation.CategoryTabsController
import com.selnelix.react.CatalogItemDispatcher
import com.selnelix.react.DeepLinkNavigator
import com.selnelix.util.ReadableMapUtils
import com.selnelix.view.widget.gridview.hero.ColumnGridItem
import com.selnelix.view.widget.gridview.hero.HeroGridItem
import eu.sky.atlas.prod.es.R
import timber.log.Timber

/**
 * The catalogue grid of one menu section; the section's menu item travels in its arguments. It asks
 * JS for the section's items (a page of the section's category tabs, for its category's) and shows
 * the first as a hero card across the grid and the rest as tiles; a tap opens the item's details
 * page as JS's navigation does. A section whose answer names categories shows them as tabs instead,
 * a grid per category.
 */
class PagingGridFragment : RenderObservableFragment(R.layout.fragment_paging_grid), OnDataLoadedListener<Pair<CatalogData, CategoriesData>> {

    private val categoryTabs = CategoryTabsController()
    private val adapter = GridAdapter()
    private var items: ReadableArray? = null

    private val menuItem: MenuItemModel
        get() = requireArguments().getParcelable(PARAM_MENU_ITEM)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val width = resources.displayMetrics.widthPixels
        val tiles = ColumnGridItem(resources.getDimensionPixelSize(R.dimen.grid_tile_width), 0, 0, 0, 0, 0, 0, 0, 0)
            .getColumnCount(width).coerceAtLeast(1)
        val heroSpan = tiles / HERO.getColumnCount(width)
        view.findViewById<RecyclerView>(R.id.grid_recycler_view).also {
            it.layoutManager = GridLayoutManager(context, tiles).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (position == 0) heroSpan else 1
                }
            }
            it.adapter = adapter
        }
        categoryTabs.bindViews(view)
        categoryTabs.showSpinner()
        val category = if (parentFragment is PagingGridFragment) menuItem.title else null
        CatalogItemDispatcher(requireContext()).dispatch(this, menuItem.section, false, category)
    }

    @Throws(ConverterException::class)
    override fun convert(data: ReadableMap): Pair<CatalogData, CategoriesData> {
        items = ReadableMapUtils.getArray3(data, CatalogResponseUtils.KEY_RESULT)
        return Pair(CatalogDataParser.parse(data, true), CatalogDataParser.parseCategories(data))
    }

    override fun onDataLoaded(data: Pair<CatalogData, CategoriesData>) {
        view?.post {
            if (data.second.items.isEmpty()) {
                categoryTabs.hideSpinner()
                adapter.catalog = data.first
                adapter.notifyDataSetChanged()
            } else {
                categoryTabs.show(requireContext(), childFragmentManager, menuItem, data.second)
            }
        }
    }

    override fun onError(errorData: ReadableMap?) {
        view?.post { categoryTabs.hideSpinner() }
    }

    private fun openDetails(position: Int) {
        try {
            DeepLinkNavigator(ActivityNavigator(requireContext()), LinearMapper()).navigate("pdp", items?.getMap(position), false, true, false)
        } catch (e: ConverterException) {
            Timber.e(e, "No details page for the item at %d", position)
        }
    }

    private inner class GridAdapter : RecyclerView.Adapter<BindingHolder>() {

        var catalog: CatalogData = CatalogData.createEmpty()

        override fun getItemCount() = catalog.items.size

        override fun getItemViewType(position: Int) = if (position == 0) HERO.layoutId else R.layout.grid_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingHolder(DataBindingUtil.inflate(layoutInflater, viewType, parent, false))

        override fun onBindViewHolder(holder: BindingHolder, position: Int) {
            holder.binding.setVariable(VARIABLE_CATALOG_ITEM, catalog.items[position])
            holder.binding.setVariable(VARIABLE_POSITION, position)
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener { openDetails(position) }
        }
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"

        /** Binding variable ids of the hero and tile cards (grid_hero_item, grid_item). */
        private const val VARIABLE_CATALOG_ITEM = 5
        private const val VARIABLE_POSITION = 14

        /** The hero card: one across the grid. */
        private val HERO = HeroGridItem(1, 1, 0, 0, 0, 0, 0, 0)

        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel): PagingGridFragment =
            PagingGridFragment().apply {
                arguments = Bundle().apply { putParcelable(PARAM_MENU_ITEM, menuItemModel) }
            }
    }
}
