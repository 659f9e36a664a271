package com.selnelix.corecomponents.util

import android.view.View
import android.view.ViewGroup

private const val SEPARATOR_VIEW_TAG = "separator"

/**
 * Hides all separators located between 2 hidden views and shows only necessary ones.
 * In short this function makes sure you don't have 2 separators side by side.
 *
 * Note: all separators must have a tag that equals to [SEPARATOR_VIEW_TAG]
 *
 * @param containerView the view that holds all separators
 */
fun hideUnneededSeparatorsFrom(containerView: ViewGroup) {
    // Each decision reads neighbours' current visibility, so earlier separators set GONE are
    // skipped. Example: in [A, sep, sep, B] the first separator is hidden, and the second is then
    // shown between A and B.
    for (i in 0..containerView.childCount) {
        val childView = containerView.getChildAt(i)
        if (isViewASeparator(childView)) {
            val viewOnTheLeft = getVisibleViewOnTheLeft(i, containerView)
            val viewOnTheRight = getVisibleViewOnTheRight(i, containerView)
            if (viewOnTheLeft == null
                    || isViewASeparator(viewOnTheLeft)
                    || viewOnTheRight == null
                    || isViewASeparator(viewOnTheRight)) {
                childView.visibility = View.GONE
            } else {
                childView.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * Walks toward index 0 and returns the nearest VISIBLE child; INVISIBLE and GONE children are both
 * skipped.
 */
private fun getVisibleViewOnTheLeft(position: Int, containerView: ViewGroup): View? {
    if (position > 0) {
        for (i in position - 1 downTo 0) {
            val item = containerView.getChildAt(i)
            if (item != null && item.visibility == View.VISIBLE) {
                return item
            }
        }
    }
    return null
}

private fun getVisibleViewOnTheRight(position: Int, containerView: ViewGroup): View? {
    if (position < containerView.childCount - 1) {
        for (i in position + 1 until containerView.childCount) {
            val item = containerView.getChildAt(i)
            if (item != null && item.visibility == View.VISIBLE) {
                return item
            }
        }
    }
    return null
}

/**
 * The tag must be the String "separator"; equals gives false for any other tag type.
 */
internal fun isViewASeparator(view: View?) = view?.tag?.equals(SEPARATOR_VIEW_TAG) ?: false
