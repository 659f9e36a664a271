/*
 * Picks and inflates a VOD or SLE bottom-controls layout from an XML attribute during
 * construction. It then wires whichever control that layout holds under
 * autoplayer_seekbar_container. setBottomControlsModule attaches a presenter from
 * BottomControlsModule to a SeekBarContainer or a ProgressBarContainer. The container's own
 * visibility changes are copied to that same child.
 */
package com.selnelix.view.widget.autoplay.bottom_controls

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnelix.view.widget.autoplay.progress.ProgressBarContainer
import com.selnelix.view.widget.autoplay.seekbar.SeekBarContainer
import eu.sky.atlas.prod.es.R

class BottomControlsContainer @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to VOD, so an unset or unrecognised attribute value inflates the VOD layout.
     */
    private var bottomControlsType: BottomControlsType = BottomControlsType.TYPE_VOD

    init {
        // Must run before the type check below, because it sets bottomControlsType.
        readCustomAttributes(context, attrs)

        if (bottomControlsType == BottomControlsType.TYPE_VOD) {
            inflate(context, R.layout.autoplayer_vod_bottom_controls, this)
        } else if (bottomControlsType == BottomControlsType.TYPE_SLE) {
            inflate(context, R.layout.autoplayer_sle_linear_bottom_controls, this)
        }
    }

    fun setBottomControlsModule(bottomControlsModule: BottomControlsModule) {
        // If this child is neither container type, nothing is wired.
        val view = findViewById<android.view.View>(R.id.autoplayer_seekbar_container)

        if (view is SeekBarContainer) {
            val presenter = bottomControlsModule.getSeekBarPresenter(view)
            view.presenter = presenter
            // The same presenter is passed as the actions listener, so seek-bar events reach the
            // presenter that drives this view.
            view.seekbarListener = bottomControlsModule.getSeekBarListener(presenter)
        } else if (view is ProgressBarContainer) {
            view.setPresenter(bottomControlsModule.getProgressBarContainerPresenter(view))
        }
    }

    private fun readCustomAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomControlsContainer, 0, 0)
        // Reads the first attribute of the styleable with a default of 0. A value matching neither
        // type keeps the VOD default.
        val controlsType = attributes.getInt(0, 0)
        if (controlsType == BottomControlsType.TYPE_VOD.value()) {
            bottomControlsType = BottomControlsType.TYPE_VOD
        } else if (controlsType == BottomControlsType.TYPE_SLE.value()) {
            bottomControlsType = BottomControlsType.TYPE_SLE
        }
        // Returns the TypedArray to the framework; no reads may follow.
        attributes.recycle()
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This callback also fires when an ancestor's visibility changes; only changes to this
        // container itself are mirrored.
        if (changedView == this) {
            findViewById<android.view.View>(R.id.autoplayer_seekbar_container)
                    .setVisibility(visibility)
        }
    }

}
