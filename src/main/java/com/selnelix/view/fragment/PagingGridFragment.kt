package com.selnelix.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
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
    private val adapter = CatalogGridAdapter { openDetails(items, it) }
    private var items: ReadableArray? = null

    private val menuItem: MenuItemModel
        get() = requireArguments().getParcelable(PARAM_MENU_ITEM)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.showIn(view.findViewById(R.id.grid_recycler_view))
        categoryTabs.bindViews(view)
        categoryTabs.showSpinner()
        val category = if (parentFragment is PagingGridFragment) menuItem.title else null
        CatalogItemDispatcher(requireContext()).dispatch(this, menuItem.section, false, category)
    }

    @Throws(ConverterException::class)
    override fun convert(data: ReadableMap): Pair<CatalogData, CategoriesData> {
        items = ReadableMapUtils.getArray(data, CatalogResponseUtils.KEY_RESULT)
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

    companion object {
        private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"

        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel): PagingGridFragment =
            PagingGridFragment().apply {
                arguments = Bundle().apply { putParcelable(PARAM_MENU_ITEM, menuItemModel) }
            }
    }
}

/** Opens the details page of the card at that position of JS's answer, as JS's navigation does. */
fun Fragment.openDetails(items: ReadableArray?, position: Int) {
    try {
        DeepLinkNavigator(ActivityNavigator(requireContext()), LinearMapper()).navigate("pdp", items?.getMap(position), false, true, false)
    } catch (e: ConverterException) {
        Timber.e(e, "No details page for the item at %d", position)
    }
}
