package com.selnelix.corecomponents.util

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.view.widget.CustomTextView

/**
 * Changes the text style of all direct children by all the given parameters.
 * If a child does not support a certain parameter it will be ignored
 *
 * @param containerView the view containing the children
 * @param fontSize the font size with which to style all children
 * @param separatorPadding the padding [px] that will be applied to all separators
 * @param fontName the font name with which to style all children
 * @param rottenTomatoSize the size of the rotten tomato picture if the id is R.id.asset_tomato_logo
 */
fun changeViewStyle(containerView: ViewGroup,
                    fontSize: Float? = null,
                    separatorPadding: Int? = null,
                    fontName: String? = null,
                    rottenTomatoSize: Int? = null) {
    // The branches are exclusive; a separator with null separatorPadding falls through and may
    // still get the text styling.
    for (i in 0..containerView.childCount) {
        val view = containerView.getChildAt(i)
        if (isViewASeparator(view) && separatorPadding != null) {
            view.setPadding(separatorPadding, 0, separatorPadding, 0)
        } else if (view is CustomTextView) {
            // The size is applied in raw pixels, not sp.
            fontSize?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            fontName?.let { view.setFontName(it) }
        } else if (view is ImageView
                && view.id == R.id.asset_tomato_logo
                && rottenTomatoSize != null) {
            // Width and height take the same value, keeping the logo square; reassigning
            // layoutParams triggers a relayout.
            val layoutParams = view.layoutParams
            layoutParams.width = rottenTomatoSize
            layoutParams.height = rottenTomatoSize
            view.layoutParams = layoutParams
        }
    }
}
