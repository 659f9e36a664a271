package com.selnelix.view.fragment

import android.os.Bundle
import com.selnelix.common.RenderObservableFragment
import com.selnelix.data.model.MenuItemModel

/**
 * The catalogue grid of one menu section; the section's menu item travels in its arguments.
 */
class PagingGridFragment : RenderObservableFragment() {

    companion object {
        private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"

        @JvmStatic
        fun newInstance(menuItemModel: MenuItemModel): PagingGridFragment =
            PagingGridFragment().apply {
                arguments = Bundle().apply { putParcelable(PARAM_MENU_ITEM, menuItemModel) }
            }
    }
}
