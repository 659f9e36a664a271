package com.selnelix.view.widget.immersive

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.selnelix.player.proxy.CorePlayerProxyPlayer
import com.selnelix.view.widget.autoplay.ReactiveProxyPlayerListener
import com.selnelix.view.widget.autoplay.bottom_controls.BottomControlsContainer
import com.selnelix.view.widget.autoplay.bottom_controls.BottomControlsModule
import com.selnelix.view.widget.autoplay.top_bar.PlayerTopBar
import com.selnelix.view.widget.autoplay.top_bar.PlayerTopBarControlsModule
import com.selnelix.view.widget.autoplay.video_controls.VideoControlsModule
import com.selnelix.view.widget.autoplay.video_controls.VideoControlsView
import com.sky.playerframework.player.coreplayer.CorePlayerView
import eu.sky.atlas.prod.es.R
import io.reactivex.subjects.BehaviorSubject

/**
 * A video played in the background of a screen by the core player, with the autoplay controls
 * over it: the top bar (the asset's title, back), play/pause and skips, and the seek bar.
 */
class AutoplayView(context: Context, onBack: () -> Unit) : VideoBackgroundLayout(context) {

    val asset: BehaviorSubject<Any> = BehaviorSubject.create()
    val corePlayer = CorePlayerView(context)
    val player = CorePlayerProxyPlayer(corePlayer, ReactiveProxyPlayerListener())

    init {
        addView(corePlayer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        View.inflate(context, R.layout.autoplay_view, this)
        val listener = player.listener
        val progress = BehaviorSubject.create<Int>()
        findViewById<PlayerTopBar>(R.id.autoplay_top_bar).setPlayerTopBarControlsModule(PlayerTopBarControlsModule(onBack, asset))
        findViewById<VideoControlsView>(R.id.autoplay_video_controls).setVideoControlsModule(VideoControlsModule(player, listener, progress, SKIP_MILLISECONDS))
        findViewById<BottomControlsContainer>(R.id.autoplay_bottom_controls).apply {
            setBottomControlsModule(BottomControlsModule(player, listener, progress))
            // Shown once its presenter is set, so the seek bar starts following the player.
            visibility = VISIBLE
        }
    }

    companion object {
        const val SKIP_MILLISECONDS = 10_000
    }
}
