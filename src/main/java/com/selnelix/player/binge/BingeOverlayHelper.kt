/*
 * Picks the layout for the player controls' next-item stub, the season container for the large
 * overlay and otherwise the episode container, and inflates it through OverlayInflater's default
 * method.
 */
package com.selnelix.player.binge

import android.view.ViewStub
import com.selnelix.player.ui.VideoPlayerControlsView
import eu.sky.atlas.prod.es.R

object BingeOverlayHelper : OverlayInflater {

    override fun inflateContentOverlayToStub(playerControl: VideoPlayerControlsView, useLargeOverlay: Boolean) {
        val viewStub = playerControl.findViewById<ViewStub>(R.id.next_item_overlay)
        if (useLargeOverlay) {
            inflateContentOverlay(viewStub, R.layout.binge_overlay_season_container)
        } else {
            inflateContentOverlay(viewStub, R.layout.binge_overlay_episode_container)
        }
    }
}
