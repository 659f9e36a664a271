/*
 * Turns a resource id into display text; the watch-list button passes array resource ids.
 */
package com.selnelix.view.widget.addToMytv

interface Localiser {
    fun localise(stringResId: Int): String
}
