/*
 * Inflates the autoplayer bottom-controls layout, colours its scrubbing bar and secondary markdown
 * bar, and acts as the seek bar contract's view by pushing progress, maximum and time texts into
 * child views. Assigning presenter hooks it to a view lifecycle listener. Assigning
 * seekbarListener forwards it to the ScrubbingBar. Visibility changes of this container itself are
 * reported to the presenter as hidden or visible.
 */
package com.selnelix.view.widget.autoplay.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.selnelix.corecomponents.util.SimpleViewLifeCycleListener
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.MarkdownsBarImpl
import com.selnelix.corecomponents.view.widget.ScrubbingBar
import com.selnelix.view.widget.lifecycle.DisposableOnStopSimpleViewLifeCycleListener
import eu.sky.atlas.prod.es.R

class SeekBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SeekBarContract.View {

    init {
        View.inflate(context, R.layout.autoplayer_bottom_controls_with_seekbar, this)

        // Inside apply, this is the player controls colour, which themes the main bar; the
        // remaining-progress and ad-markdown colours go only to the secondary bar.
        ResourcesCompat.getColor(context.resources, R.color.player_controls_color, null).apply {
            val remainingProgressColor = ResourcesCompat.getColor(context.resources, R.color.player_scrubbing_bar_remaining_progress, null)
            val adMarkdownColor = ResourcesCompat.getColor(context.resources, R.color.player_scrubbing_bar_ad_markdown, null)

            findViewById<ScrubbingBar>(R.id.seekbar).setBarTheme(this)
            findViewById<MarkdownsBarImpl>(R.id.secondary_seekbar).setColors(remainingProgressColor, adMarkdownColor)
        }
    }

    var presenter: SeekBarContract.Presenter? = null
        set(value) {
            field = value
            // A null presenter just clears the field; each non-null assignment builds and
            // registers another lifecycle listener for it.
            value?.apply {
                initialiseLifeCycleListener(this)
            }
        }

    var seekbarListener: SeekBarListener? = null
        set(value) {
            field = value
            // A null value is passed through to the bar as well.
            findViewById<ScrubbingBar>(R.id.seekbar).setOnSeekBarChangeListener(value)
        }

    private fun initialiseLifeCycleListener(presenter: SeekBarContract.Presenter) {
        // The listener wraps the presenter and leaves onStart empty, so only the inherited
        // callbacks act.
        SimpleViewLifeCycleListener(this)
            .setListener(object : DisposableOnStopSimpleViewLifeCycleListener(presenter) {
                override fun onStart() {}
            })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor's visibility changes, so only changes to
        // this container reach the presenter.
        if (changedView == this) {
            when (visibility) {
                // INVISIBLE and GONE both count as hidden.
                View.INVISIBLE, View.GONE -> presenter?.onViewHidden()
                View.VISIBLE -> presenter?.onViewVisible()
            }
        }
    }

    override fun updateProgress(progress: Int) {
        findViewById<ScrubbingBar>(R.id.seekbar).setProgress(progress)
    }

    override fun updateTotalDuration(totalDuration: Int) {
        // The bar's max becomes the total duration, so progress values and seek positions use the
        // same unit as the duration.
        findViewById<ScrubbingBar>(R.id.seekbar).setMax(totalDuration)
    }

    override fun setTotalTimeText(remainingTime: String) {
        findViewById<CustomTextView>(R.id.player_time_remaining).text = remainingTime
    }

    override fun setElapsedVodText(elapsedTime: String) {
        findViewById<CustomTextView>(R.id.player_current_time).text = elapsedTime
    }
}
