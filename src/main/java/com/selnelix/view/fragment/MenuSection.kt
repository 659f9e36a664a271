package com.selnelix.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnelix.data.model.MenuItemModel

private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"

/**
 * A section's content fragment with the section's menu item in its arguments, as the grid's.
 */
fun <T : Fragment> T.forMenuItem(menuItemModel: MenuItemModel): T =
    apply { arguments = Bundle().apply { putParcelable(PARAM_MENU_ITEM, menuItemModel) } }

/** The menu item of the section this fragment shows. */
val Fragment.menuItem: MenuItemModel
    get() = requireArguments().getParcelable(PARAM_MENU_ITEM)!!
