package com.selnelix.view.fragment

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selnelix.data.model.MenuItemModel
import com.selnelix.provider.ReactServices
import eu.sky.atlas.prod.es.R

private const val PARAM_MENU_ITEM = "PARAM_MENU_ITEM"

/**
 * A section's content fragment with the section's menu item in its arguments, as the grid's.
 */
fun <T : Fragment> T.forMenuItem(menuItemModel: MenuItemModel): T =
    apply { arguments = Bundle().apply { putParcelable(PARAM_MENU_ITEM, menuItemModel) } }

/** The menu item of the section this fragment shows. */
val Fragment.menuItem: MenuItemModel
    get() = requireArguments().getParcelable(PARAM_MENU_ITEM)!!

/** The "not available" text a section shows in place of what JS could not give. */
fun noDataLabel(context: Context) = TextView(context).apply {
    setTextColor(0xFF888888.toInt())
    text = ReactServices.getLocaliser().getLabelFromArray(resources, R.array.label_key_no_data)
}
