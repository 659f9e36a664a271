/*
 * Snaps a horizontal RecyclerView carousel so that the child whose start edge lies nearest the
 * padded start comes to rest there, adjusted for items drawn scaled up. Attaching reads the scale
 * factor from resources and builds a decelerating scroller. findSnapView picks the nearest-start
 * child, calculateDistanceToFinalSnap turns it into a scroll distance on the x axis only, and
 * getSnapPosition reports that child's adapter position. The orientation helper is created on
 * first use and then cached, so it stays tied to the first layout manager it saw.
 */
package com.selnelix.view.widget.bingeCarousel

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import eu.sky.atlas.prod.es.R

class StartSnapHelper : LinearSnapHelper() {
    private var helper: OrientationHelper? = null
    private var scroller: Scroller? = null
    private var scaleFactor = 1f
    private var context: Context? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.let { rv ->
            context = rv.context
            // The fraction is read with base and pbase of 1, so a value of 110% gives 1.1. Without
            // a context it falls back to 1, which means no scale offset.
            scaleFactor = context?.resources?.getFraction(R.fraction.carousel_item_scale_factor, 1, 1) ?: 1f
            scroller = Scroller(context, DecelerateInterpolator())
        } ?: run {
            // Detaching clears the scroller and the context but keeps the last scale factor and
            // the cached helper.
            scroller = null
            context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findFirstView(layoutManager, getOrientationHelper(layoutManager))?.apply {
            val position = IntArray(2)
            getLocationOnScreen(position)
        }
    }

    override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View): IntArray =
        intArrayOf(distanceToStart(targetView, getOrientationHelper(layoutManager)), 0)

    // Compensates for the extra width of an item scaled up by the carousel
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // This assumes the scaled item grows evenly on both sides. For example, width 200 with
        // factor 1.2 gives 200 × 0.2 × 0.5 = 20. A decorated start of 50 with padding 16 then
        // gives a snap distance of 50 − 16 − 20 = 14.
        val scaleOffset = (targetView.width * (scaleFactor-1) * 0.5f).toInt()
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding - scaleOffset
    }

    private fun findFirstView(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper): View? {
        return layoutManager?.let { lm ->
            val childCount = lm.childCount
            if (childCount == 0) return null
            var closestChild: View? = null
            // Holds the smallest absolute distance seen so far. Because the comparison is strict,
            // a tie keeps the earlier child in layout order.
            var startest = Integer.MAX_VALUE
            val start = helper.startAfterPadding
            (0 until childCount).forEach { index ->
                val child = lm.getChildAt(index)
                val childStart = helper.getDecoratedStart(child)
                val absDistanceToStart = Math.abs(childStart - start)
                if (absDistanceToStart < startest) {
                    startest = absDistanceToStart
                    closestChild = child
                }
            }
            closestChild
        }
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Once the helper is cached it is returned for every later call, even when a different
        // layout manager is passed in.
        helper?.also {
            return it
        } ?: run {
            helper = OrientationHelper.createHorizontalHelper(layoutManager)
            return helper as OrientationHelper
        }
    }

    /**
     * Returns -1 when there is no layout manager or no attached child to snap to.
     */
    fun getSnapPosition(recyclerView: RecyclerView): Int {
        return recyclerView.layoutManager?.let { layoutManager ->
            findSnapView(layoutManager)?.let { view ->
                layoutManager.getPosition(view)
            }
        } ?: -1
    }
}
