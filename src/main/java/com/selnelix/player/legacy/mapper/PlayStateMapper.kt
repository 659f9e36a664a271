/*
 * Maps the framework's playback states onto the app's PlayState values.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.PlayState
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState

class PlayStateMapper {
    fun mapTo(playbackState: PlaybackState?) =
        when (playbackState) {
            PlaybackState.OPENING -> PlayState.LOADING
            PlaybackState.BUFFERING_START -> PlayState.REBUFFERING
            PlaybackState.PLAYING -> PlayState.PLAYING
            PlaybackState.PAUSED -> PlayState.PAUSED
            PlaybackState.COMPLETE -> PlayState.FINISHED
            PlaybackState.CLOSED -> PlayState.STOPPED
            else -> PlayState.INVALID_STATE
        }
}
