/*
 * Gathers the player framework's one-type mappers behind overloads of map. Each overload forwards
 * its argument unchanged to one mapper's mapTo and returns that result. Every mapper is a
 * constructor default, so a caller may pass its own and otherwise gets a new set per instance. The
 * stream-data mapper is built on a new OttPlayParamsMapper.
 */
package com.selnelix.player.legacy.mapper

import com.sky.playerframework.player.coreplayer.api.drm.DrmErrorCode
import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo
import com.sky.playerframework.player.coreplayer.common.player.eventboundary.EventData

/**
 * Converts the player framework's types to the app's through the one-type mappers.
 */
internal class OttListenerMapper(
    private val streamDataMapper: StreamDataMapper = StreamDataMapper(OttPlayParamsMapper()),
    private val playStateMapper: PlayStateMapper = PlayStateMapper(),
    private val playErrorMapper: PlayErrorMapper = PlayErrorMapper(),
    private val drmErrorMapper: PlaybackDrmErrorMapper = PlaybackDrmErrorMapper(),
    private val secureSessionErrorMapper: DrmSecureSessionErrorMapper = DrmSecureSessionErrorMapper(),
    private val boundaryEventMapper: BoundaryEventMapper = BoundaryEventMapper()
) {
    /**
     * Stream info and play params go to the same mapper together. Both may be null, and what a
     * null yields is decided by StreamDataMapper.
     */
    fun map(streamInfo: StreamInfo?, playbackParams: PlaybackParams?) = streamDataMapper.mapTo(streamInfo, playbackParams)

    fun map(playbackState: PlaybackState?) = playStateMapper.mapTo(playbackState)

    fun map(playbackError: PlaybackErrorCode?) = playErrorMapper.mapTo(playbackError)

    fun map(drmError: DrmErrorCode?) = drmErrorMapper.mapTo(drmError)

    fun map(secureSessionError: DrmSecureSessionErrorCode?) = secureSessionErrorMapper.mapTo(secureSessionError)

    /**
     * Unlike the other overloads, this one takes a non-null EventData.
     */
    fun map(eventData: EventData) = boundaryEventMapper.mapTo(eventData)
}
