/*
 * Horizontal snapping carousel that reports scroll gestures to one listener. Each scroll step adds
 * to a running horizontal distance and rescales every visible child by a Gaussian curve; on idle,
 * the distance and start flag reset and a changed snap position is reported.
 */
package com.selnelix.view.widget.bingeCarousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.sky.atlas.prod.es.R

class CarouselRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private var userActionListener: OnUserActionListener? = null
    /**
     * Signed sum of dx since the last idle state, so scrolling back and forth can cancel out
     * before reaching the start threshold.
     */
    private var scrolledDistanceX = 0
    private var onItemScrollStarted = false
    private val itemSnapHelper: StartSnapHelper
    /**
     * Starts at -1 so the first settle on any snap position counts as a change.
     */
    private var lastSnapPosition = -1
    private var scaleFactor: Float = 0.toFloat()
    private var itemPadding: Int = 0

    init {
        val resources = context.resources

        // With base and parent base both 1, the fraction resource value is returned unscaled, e.g.
        // 120% gives 1.2.
        this.scaleFactor = resources.getFraction(R.fraction.carousel_item_scale_factor, 1, 1)
        this.itemPadding = resources.getDimensionPixelSize(R.dimen.binge_carousel_item_padding)

        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        this.itemSnapHelper = StartSnapHelper()

        itemSnapHelper.attachToRecyclerView(this)

        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyListenerIfSnapPositionChanged(recyclerView)
                    scrolledDistanceX = 0
                    onItemScrollStarted = false

                    userActionListener?.onItemScrollEnd()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledDistanceX += dx
                // Example: dx of 60 then 50 sums to 110, which passes the 100 threshold on the
                // second step; the flag keeps it to one start call until idle.
                if (!onItemScrollStarted && Math.abs(scrolledDistanceX) > ON_ITEM_SCROLL_START_THRESHOLD) {
                    onItemScrollStarted = true

                    userActionListener?.onItemScrollStart()
                }
                animateItemsOverlap()
            }
        })
    }

    private fun notifyListenerIfSnapPositionChanged(recyclerView: RecyclerView) {
        val snapPosition = itemSnapHelper.getSnapPosition(recyclerView)
        // Repeated settles on the same item stay silent.
        if (lastSnapPosition != snapPosition) {
            lastSnapPosition = snapPosition
            notifySnapPositionChange(snapPosition, recyclerView)
        }
    }

    private fun notifySnapPositionChange(snapPosition: Int, recyclerView: RecyclerView) {
        // No callback if the snapped position has no laid-out view.
        recyclerView.layoutManager?.findViewByPosition(snapPosition)?.let {
            userActionListener?.onSnapPositionChange(snapPosition, it)
        }
    }

    private fun animateItemsOverlap() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            val childCenterPosition = (child.left + child.right) / 2
            // Scale peaks where a child's center sits at half its width times the scale factor,
            // measured from this view's left edge.
            val scalePeakX = (child.width * scaleFactor * 0.5f).toInt()
            val gaussianScale = getGaussianScale(
                childCenterPosition,
                scalePeakX,
                child.width / 10.toDouble(),
                scaleFactor
            )

            child.scaleX = gaussianScale
            child.scaleY = gaussianScale

            // Children enlarged above normal size are raised so they draw over their neighbours.
            if (gaussianScale > 1) {
                ViewCompat.setTranslationZ(child, 1f)
            } else {
                ViewCompat.setTranslationZ(child, 0f)
            }
        }
    }

    private fun getGaussianScale(
        childCenterX: Int,
        scalePeakX: Int,
        spreadFactor: Double,
        maxScale: Float
    ): Float {
        // Gives 1 + (maxScale - 1) * e^(-d²/2σ²) for distance d from the peak. Example: width 200,
        // factor 1.2 gives peak 120, σ 20; a center at 140 scores about 1.12, one at 120 the full
        // 1.2.
        return (Math.pow(
            Math.E,
            -(Math.pow((childCenterX - scalePeakX).toDouble(), 2.0) / (2 * Math.pow(
                spreadFactor,
                2.0
            )))
        ) * (maxScale - 1) + 1).toFloat()
    }

    fun setOnUserActionListener(userActionListener: OnUserActionListener) {
        this.userActionListener = userActionListener
    }

    interface OnUserActionListener {

        fun onItemScrollStart()

        fun onSnapPositionChange(position: Int, snapView: View)

        fun onItemScrollEnd()
    }

    private companion object {
        const val ON_ITEM_SCROLL_START_THRESHOLD = 100
    }
}
