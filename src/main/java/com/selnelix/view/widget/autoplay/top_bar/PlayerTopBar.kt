/*
 * Shows the autoplay player's top bar. It inflates the layout, passes back-button taps and window
 * attach and detach to an optional presenter, and sets the title text when the presenter calls
 * showMetadata. setPlayerTopBarControlsModule builds that presenter with this view and hooks it to
 * a lifecycle listener; until then those events do nothing.
 */
package com.selnelix.view.widget.autoplay.top_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import eu.sky.atlas.prod.es.R.id as Id
import com.selnelix.corecomponents.util.SimpleViewLifeCycleListener
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.view.widget.lifecycle.DisposableOnStopSimpleViewLifeCycleListener
import eu.sky.atlas.prod.es.R

class PlayerTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerTopBarContract.View {

    /**
     * Null until setPlayerTopBarControlsModule runs; each use is null-safe.
     */
    var presenter: PlayerTopBarContract.Presenter? = null

    init {
        inflate(context, R.layout.view_videoplayer_topbar_autoplay, this)
        findViewById<ImageButton>(Id.player_back).setOnClickListener { presenter?.onBackClicked() }
    }

    private fun initialiseLifeCycleListener(presenter: PlayerTopBarContract.Presenter) {
        val simpleViewLifeCycleListener = SimpleViewLifeCycleListener(this)

        simpleViewLifeCycleListener.addCallback(object : DisposableOnStopSimpleViewLifeCycleListener(presenter) {
            override fun onStart() {
                // Nothing to do on start; disposal on stop is handled by the parent listener
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter subscribes to titles here, so a presenter set after attach shows no title
        // until the next attach.
        presenter?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.onDetachedToWindow()
    }

    override fun showMetadata(title: String) {
        findViewById<CustomTextView>(Id.player_title).text = title
    }

    fun setPlayerTopBarControlsModule(playerTopBarControlsModule: PlayerTopBarControlsModule) {
        // Hooks the lifecycle listener to the new presenter before storing it.
        presenter = playerTopBarControlsModule.getPlayerTopBarControls(this)?.also(this::initialiseLifeCycleListener)
    }
}
