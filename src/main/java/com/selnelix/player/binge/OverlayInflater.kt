/*
 * Contract for inflating a next-item overlay into a ViewStub; the default method sets the layout
 * and inflates, and does nothing for a null stub.
 */
package com.selnelix.player.binge

import android.view.ViewStub
import androidx.annotation.LayoutRes
import com.selnelix.player.ui.VideoPlayerControlsView

interface OverlayInflater {
    fun inflateContentOverlay(viewStub: ViewStub?, @LayoutRes layoutRes: Int) {
        viewStub?.layoutResource = layoutRes
        viewStub?.inflate()
    }

    fun inflateContentOverlayToStub(playerControl: VideoPlayerControlsView, useLargeOverlay: Boolean)
}
