package com.selnelix.player.binge

/**
 * The overlay that offers the next item (episode or season) near the end of playback.
 */
interface BingeNextItemOverlay {
    fun prepare(nextItemModel: NextItemModel, useLargeOverlay: Boolean, autoPlayNextContent: Boolean)

    fun startEnterAnimation()

    fun startDismissAnimation()

    fun onEnterAnimationStart() {}

    fun onDismissAnimationStart() {}

    fun onDismissAnimationEnd()
}
