package com.selnelix.player.proxy

/**
 * The player as the autoplay controls drive it.
 */
interface ProxyPlayer {

    fun play()

    fun pause()

    fun seekTo(positionInMilliseconds: Int)
}
