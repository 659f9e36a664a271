/*
 * Inflates the seek-bar layout into itself and disables the bar so it only shows progress. It
 * forwards changes to its own visibility to the presenter, which starts or stops progress updates;
 * the presenter then drives the update and text methods here.
 */
package com.selnelix.view.widget.autoplay.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.ScrubbingBar
import eu.sky.atlas.prod.es.R

/**
 * The progress of a live or SLE stream: the seek bar's look, without seeking.
 */
class ProgressBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressBarContract.View {

    private var presenter: ProgressBarContract.Presenter? = null

    init {
        View.inflate(context, R.layout.autoplayer_bottom_controls_with_seekbar, this)
        findViewById<ScrubbingBar>(R.id.seekbar).isEnabled = false
    }

    fun setPresenter(presenter: ProgressBarContract.Presenter) {
        this.presenter = presenter
        // Covers a presenter set while the view is already visible, for which no later visibility
        // change would start updates.
        if (visibility == View.VISIBLE) presenter.onViewVisible()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestors' visibility changes also arrive here; they are ignored, and presenter?. skips
        // any call made before setPresenter.
        if (changedView == this) {
            if (visibility == View.VISIBLE) presenter?.onViewVisible() else presenter?.onViewHidden()
        }
    }

    override fun updateProgress(progress: Int) {
        findViewById<ScrubbingBar>(R.id.seekbar).progress = progress
    }

    /**
     * ProgressBar clamps progress to max, so max has to be set before progress, as the presenter
     * does on each update.
     */
    override fun updateTotalDuration(totalDuration: Int) {
        findViewById<ScrubbingBar>(R.id.seekbar).max = totalDuration
    }

    override fun setTotalTimeText(remainingTime: String) {
        findViewById<CustomTextView>(R.id.player_time_remaining).text = remainingTime
    }

    override fun setElapsedVodText(elapsedTime: String) {
        findViewById<CustomTextView>(R.id.player_current_time).text = elapsedTime
    }
}
