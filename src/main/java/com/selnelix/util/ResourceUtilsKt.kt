/*
 * Reads a float-typed resource value through TypedValue, optionally resolving references first.
 */
package com.selnelix.util

import android.content.res.Resources
import android.util.TypedValue

fun Resources.getResourceFloat(resId: Int, resolveRefs: Boolean): Float {
    val value = TypedValue()
    getValue(resId, value, resolveRefs)
    return value.float
}
