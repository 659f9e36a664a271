/*
 * Translates the player framework's playback error codes into the app's PlayError values, keeping
 * each constant's name. A general error is the fallback for a missing code.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.error.PlayError
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode

class PlayErrorMapper {
    fun mapTo(playError: PlaybackErrorCode?) =
        when (playError) {
            PlaybackErrorCode.PLAYBACK_GENERAL_ERROR -> PlayError.PLAYBACK_GENERAL_ERROR
            PlaybackErrorCode.PLAYBACK_PROTOCOL_ERROR -> PlayError.PLAYBACK_PROTOCOL_ERROR
            PlaybackErrorCode.PLAYBACK_INVALID_MEDIA -> PlayError.PLAYBACK_INVALID_MEDIA
            PlaybackErrorCode.PLAYBACK_CODEC_DECODING_ERROR -> PlayError.PLAYBACK_CODEC_DECODING_ERROR
            PlaybackErrorCode.PLAYBACK_AUDIO_CODEC_NOT_SUPPORTED -> PlayError.PLAYBACK_AUDIO_CODEC_NOT_SUPPORTED
            PlaybackErrorCode.PLAYBACK_VIDEO_CODEC_NOT_SUPPORTED -> PlayError.PLAYBACK_VIDEO_CODEC_NOT_SUPPORTED
            PlaybackErrorCode.PLAYBACK_VIDEO_RESOLUTION_NOT_SUPPORTED -> PlayError.PLAYBACK_VIDEO_RESOLUTION_NOT_SUPPORTED
            PlaybackErrorCode.PLAYBACK_MEDIA_NOT_SUPPORTED -> PlayError.PLAYBACK_MEDIA_NOT_SUPPORTED
            PlaybackErrorCode.PLAYBACK_MEDIA_NOT_FOUND -> PlayError.PLAYBACK_MEDIA_NOT_FOUND
            PlaybackErrorCode.PLAYBACK_INITIALIZATION_ERROR -> PlayError.PLAYBACK_INITIALIZATION_ERROR
            PlaybackErrorCode.PLAYBACK_INACTIVITY_ERROR_OTT -> PlayError.PLAYBACK_INACTIVITY_ERROR_OTT
            PlaybackErrorCode.PLAYBACK_INACTIVITY_ERROR_STB -> PlayError.PLAYBACK_INACTIVITY_ERROR_STB
            PlaybackErrorCode.PLAYBACK_SOURCE_OPEN_TIMEOUT_OTT -> PlayError.PLAYBACK_SOURCE_OPEN_TIMEOUT_OTT
            PlaybackErrorCode.PLAYBACK_SOURCE_OPEN_TIMEOUT_STB -> PlayError.PLAYBACK_SOURCE_OPEN_TIMEOUT_STB
            PlaybackErrorCode.PLAYBACK_EVENT_BOUNDARY_ERROR -> PlayError.PLAYBACK_EVENT_BOUNDARY_ERROR
            // A null code becomes PLAYBACK_GENERAL_ERROR, so callers cannot tell it apart from an
            // explicit PLAYBACK_GENERAL_ERROR, and they always receive a non-null PlayError.
            null -> PlayError.PLAYBACK_GENERAL_ERROR
        }
}
