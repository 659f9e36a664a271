/*
 * Base view for the next-item overlay shown over the player: it sizes and loads the next item's
 * image and plays enter and dismiss animations on itself. A caller runs prepare first. That points
 * both animators at this view, clears the dismissed flag, queues the image load and attaches the
 * dismiss listener. startEnterAnimation and startDismissAnimation then act on that state. Once the
 * dismiss animation ends, both start calls do nothing until prepare runs again.
 */
package com.selnelix.player.binge

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnelix.corecomponents.util.image.ImageUrlBuilder
import com.selnelix.corecomponents.view.widget.NowTvImageView
import com.selnelix.localisation.getLocaliser
import com.selnelix.util.getResourceFloat
import eu.sky.atlas.prod.es.R
import kotlinx.android.synthetic.main.player_next_season.view.img_episode
import kotlin.math.roundToInt

abstract class BaseOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BingeNextItemOverlay {

    /**
     * Set true only when the dismiss animation ends and reset by prepare; while true, neither
     * animation can start.
     */
    private var dismissAnimationRun = false

    private var nextEpisodeInAnimator = AnimatorInflater.loadAnimator(context, R.animator.player_next_episode_in)
    private var nextEpisodeOutAnimator = AnimatorInflater.loadAnimator(context, R.animator.player_next_episode_out)
    val isPhone = resources.getBoolean(R.bool.is_phone)

    override fun prepare(nextItemModel: NextItemModel, useLargeOverlay: Boolean, autoPlayNextContent: Boolean) {
        nextEpisodeInAnimator.setTarget(this)
        nextEpisodeOutAnimator.setTarget(this)
        dismissAnimationRun = false
        nextItemModel.imageUrl?.let {
            setImageUrl(it, img_episode, useLargeOverlay)
        }
        setupNextContentAnimation()
    }

    fun localise(id: Int): String = getLocaliser().getLabel(resources.getString(id))

    private fun setImageUrl(imageUrl: String, view: NowTvImageView, useLargeOverlay: Boolean) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Wait until the image view has been measured before sizing it
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    // Removed once sizing succeeds, so the image is sized and loaded once per
                    // prepare; passes with a zero dimension leave the listener waiting.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val layoutParams = getImageViewLayoutParams(view.img_episode, useLargeOverlay)
                    view.img_episode.layoutParams = layoutParams

                    // The URL is scaled to the width computed just above, so the fetched image
                    // matches the view's new size.
                    view.img_episode.setImageURI(
                        ImageUrlBuilder.buildScaledUri(
                            imageUrl,
                            layoutParams.width
                        ).toString()
                    )
                }
            }
        })
    }

    override fun startEnterAnimation() {
        if (!dismissAnimationRun) {
            nextEpisodeInAnimator.start()
            onEnterAnimationStart()
        }
    }

    override fun startDismissAnimation() {
        // Runs only while the overlay is visible, not yet dismissed and not already animating out,
        // so repeated calls neither restart it nor repeat the start callback.
        if (this.visibility == View.VISIBLE && !dismissAnimationRun) {
            if (!nextEpisodeOutAnimator.isRunning) {
                nextEpisodeOutAnimator.start()
                onDismissAnimationStart()
            }
        }
    }

    fun getImageViewAspectRatioForId(id: Int): Float =
        resources.getResourceFloat(id, true)

    private fun getImageViewLayoutParams(
        view: NowTvImageView,
        useLargeOverlay: Boolean,
    ): ViewGroup.LayoutParams {
        val layoutParams = view.layoutParams
        val aspectRatio = getImageViewAspectRatio(useLargeOverlay)

        // Tablet large overlays fix the width and derive the height; every other case fixes the
        // height. For example, a ratio of 1.6 with measured width 640 gives height 400, and with
        // measured height 300 gives width 480.
        if (!isPhone && useLargeOverlay) {
            layoutParams.width = view.measuredWidth
            layoutParams.height = (layoutParams.width / aspectRatio).roundToInt()
        } else {
            layoutParams.height = view.measuredHeight
            layoutParams.width = (layoutParams.height * aspectRatio).roundToInt()
        }
        return layoutParams
    }

    open fun getImageViewAspectRatio(useLargeOverlay: Boolean) =
        if (isPhone && !useLargeOverlay) {
            getImageViewAspectRatioForId(R.integer.four_three_viewAspectRatio)
        } else {
            getImageViewAspectRatioForId(R.integer.sixteen_nine_viewAspectRatio)
        }

    private fun setupNextContentAnimation() {
        // Clearing first keeps listeners from piling up when prepare is called again, which would
        // run onDismissAnimationEnd more than once per dismissal.
        nextEpisodeOutAnimator.removeAllListeners()
        nextEpisodeOutAnimator.addListener(object : AnimatorListenerAdapter() {
            // The view is disabled while animating out, then at the end hidden, reported, marked
            // dismissed and re-enabled.
            override fun onAnimationStart(animation: Animator) {
                isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                onDismissAnimationEnd()
                dismissAnimationRun = true
                isEnabled = true
            }
        })
    }

    companion object
}
