package com.selnelix.util

import android.content.res.Resources
import android.util.TypedValue

fun getResourceFloat(resources: Resources, resId: Int, resolveRefs: Boolean): Float {
    val value = TypedValue()
    resources.getValue(resId, value, resolveRefs)
    // Assumes the resource holds a float value.
    return value.float
}
