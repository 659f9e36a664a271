/*
 * Picks the grid handler for a theme; each call builds a new NowTvGridHandler from the given
 * fragment manager and menu item.
 */
package com.selnelix.theme

import androidx.fragment.app.FragmentManager
import com.selnelix.data.model.MenuItemModel
import com.selnelix.theme.nowtv.NowTvGridHandler

object ThemeHandler {

    @JvmStatic
    fun getGridHandler(
        theme: AppTheme,
        fragmentManager: FragmentManager,
        menuItemModel: MenuItemModel
    ): GridThemeHandler = NowTvGridHandler(fragmentManager, menuItemModel)
}
