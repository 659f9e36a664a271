/*
 * Contract for showing a grid fragment and returning the shown fragment.
 */
package com.selnelix.theme

import com.selnelix.common.RenderObservableFragment

interface GridThemeHandler {
    fun showGridFragment(isRnHomepage: Boolean): RenderObservableFragment
}
