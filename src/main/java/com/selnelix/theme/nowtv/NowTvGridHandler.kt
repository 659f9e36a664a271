/*
 * Shows the paging grid in the content container. It reuses the fragment already tagged
 * "pagingGridTag" when its menu item argument matches, and otherwise creates a new one. It then
 * swaps that fragment in under the same tag, so the next call can find it again.
 */
package com.selnelix.theme.nowtv

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.MenuItemModel
import com.selnelix.theme.GridThemeHandler
import com.selnelix.view.fragment.PagingGridFragment
import eu.sky.atlas.prod.es.R

class NowTvGridHandler(private val fragmentManager: FragmentManager, private val menuItemModel: MenuItemModel) : GridThemeHandler{


    override fun showGridFragment(isRnHomepage: Boolean): RenderObservableFragment {
        val pagingGridFragment = getPagingGridFragment(fragmentManager, menuItemModel)
        // Committing with state loss allowed lets the swap run even after the host's state has
        // been saved.
        fragmentManager.beginTransaction()
            .replace(R.id.content_container, pagingGridFragment as Fragment, "pagingGridTag")
            .commitAllowingStateLoss()

        return pagingGridFragment
    }

    private fun getPagingGridFragment(fragmentManager: FragmentManager, menuItemModel: MenuItemModel): RenderObservableFragment {
        val pagingGridFragment = fragmentManager.findFragmentByTag("pagingGridTag") as? PagingGridFragment
        // The existing instance is kept only if id, type and title all match. For example, the
        // same id with a new title builds a fresh fragment.
        return if (pagingGridFragment != null && sameParams(pagingGridFragment.arguments, menuItemModel)) {
            pagingGridFragment
        } else PagingGridFragment.newInstance(menuItemModel)
    }

    private fun sameParams(bundle: Bundle?, menuItemModel: MenuItemModel): Boolean {
        if (bundle != null) {
            val param = bundle.getParcelable<MenuItemModel>("PARAM_MENU_ITEM")

            if (param != null) {
                return (param.id == menuItemModel.id
                        && param.type == menuItemModel.type
                        && param.title == menuItemModel.title)
            }
        }

        // A missing bundle or missing menu item argument counts as a mismatch.
        return false
    }

}
