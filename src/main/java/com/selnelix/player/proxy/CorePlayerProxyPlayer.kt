/*
 * Adapts a CorePlayerView to the ProxyPlayer calls that the autoplay controls make. Open, play,
 * pause and seek go to the core player, and its open, state and position callbacks are relayed to
 * the listener. Position values go from Long to Int before they reach the listener.
 */
package com.selnelix.player.proxy

import com.selnelix.player.legacy.mapper.PlayStateMapper
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.sky.playerframework.player.coreplayer.AbstractPlayerListener
import com.sky.playerframework.player.coreplayer.CorePlayerView
import com.sky.playerframework.player.coreplayer.api.player.ItemType
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo

/**
 * The core player as the autoplay controls drive it; what it reports goes to the controls'
 * listener in the app's own types.
 */
class CorePlayerProxyPlayer(
    private val corePlayer: CorePlayerView,
    val listener: ReactiveProxyPlayerListener
) : AbstractPlayerListener(), ProxyPlayer {

    /**
     * Registering in init means callbacks can arrive as soon as the object exists; without this
     * call the listener would never hear from the player.
     */
    init {
        corePlayer.addPlayerListener(this)
    }

    /** Starts the on-demand stream at that URL from its beginning. */
    fun open(url: String) = corePlayer.play(PlaybackParams().apply {
        mediaLocator = url
        itemType = ItemType.VOD_OTT
    })

    override fun play() = corePlayer.resume()

    override fun pause() = corePlayer.pause()

    override fun seekTo(positionInMilliseconds: Int) = corePlayer.seekTo(positionInMilliseconds.toLong())

    /**
     * The stream's duration is multiplied by 1000 before it is passed on, so 90 becomes 90000.
     */
    override fun onVideoOpened(streamInfo: StreamInfo, playbackParams: PlaybackParams) =
        listener.onVideoOpened(streamInfo.contentDuration * 1000)

    override fun onPlaybackStateChanged(playbackState: PlaybackState) =
        listener.onPlayStateChanged(PlayStateMapper().mapTo(playbackState))

    /**
     * toInt keeps only the low 32 bits, so values past Int.MAX_VALUE (2,147,483,647) wrap to
     * negative numbers.
     */
    override fun onPositionChanged(positionMillis: Long) =
        listener.onProgress(positionMillis.toInt(), corePlayer.currentContentDurationInMilliseconds.toInt())
}
