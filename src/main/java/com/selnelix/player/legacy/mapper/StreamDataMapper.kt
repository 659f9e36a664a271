/*
 * Builds a StreamData from optional player stream info and playback params, delegating params
 * conversion to the injected OttPlayParamsMapper.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.StreamData
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo

internal class StreamDataMapper(private val playParamsMapper: OttPlayParamsMapper) {
    /**
     * A null streamInfo yields duration 0; a null playbackParams skips the mapper and passes null.
     */
    fun mapTo(streamInfo: StreamInfo?, playbackParams: PlaybackParams?): StreamData =
        StreamData.from(
            streamInfo?.contentDuration ?: 0,
            playbackParams?.let { playParamsMapper.mapToPlayerParams(it) },
        )
}
