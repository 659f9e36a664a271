/*
 * Adapts core player callbacks to a ProxyPlayerListener, converting stream info, playback state,
 * error codes and event data through OttListenerMapper before forwarding them. Each override
 * forwards to one proxy method. Some overrides drop the call when the argument is null, while
 * others pass nulls into the mapper. Playback, DRM and secure-session errors all arrive at the
 * proxy's single onPlaybackError, and a DRM internal error also notifies DrmController first.
 */
package com.selnelix.player.legacy

import com.selnelix.player.legacy.drm.DrmController
import com.selnelix.player.legacy.mapper.OttListenerMapper
import com.selnelix.player.listener.ProxyPlayerListener
import com.sky.playerframework.player.coreplayer.AbstractPlayerListener
import com.sky.playerframework.player.coreplayer.api.drm.DrmErrorCode
import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode
import com.sky.playerframework.player.coreplayer.api.player.BufferInfo
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo
import com.sky.playerframework.player.coreplayer.common.player.eventboundary.EventData

internal class OttListenerImpl(
    private val proxyPlayerListener: ProxyPlayerListener,
    private val ottListenerMapper: OttListenerMapper,
    private val drmController: DrmController
) : AbstractPlayerListener() {

    override fun onPlaybackStarted() {
        proxyPlayerListener.onPlaybackStarted()
    }

    override fun onPlaybackClosed() {
        proxyPlayerListener.onPlaybackClosed()
    }

    override fun onVideoOpened(
        streamInfo: StreamInfo?,
        playbackParams: PlaybackParams?
    ) {
        // Both arguments may be null; the mapper receives them as they are, and its result is
        // turned into the proxy's video info.
        val streamRequest = ottListenerMapper.map(streamInfo, playbackParams)
        proxyPlayerListener.onVideoOpened(streamRequest.toVideoInfo())
    }

    override fun onBufferUpdate(bufferInfo: BufferInfo?) {
        // A null buffer info produces no proxy call; otherwise only the buffer length is passed
        // on.
        bufferInfo?.run {
            proxyPlayerListener.onBufferUpdate(getBufferLength())
        }
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState?) {
        proxyPlayerListener.onPlaybackStateChanged(ottListenerMapper.map(playbackState))
    }

    override fun onPlaybackError(
        playbackError: PlaybackErrorCode?,
        thirdPartyErrorCode: Int
    ) {
        proxyPlayerListener.onPlaybackError(
            ottListenerMapper.map(playbackError),
            thirdPartyErrorCode
        )
    }


    override fun onPlaybackDrmError(
        playbackDrmError: DrmErrorCode?,
        thirdPartyErrorCode: Int
    ) {
        // Only the internal DRM error reaches DrmController, and it does so before the proxy is
        // told, so the controller is notified ahead of the proxy.
        if (playbackDrmError == DrmErrorCode.PLAYBACK_DRM_INTERNAL_ERROR) {
            drmController.onDrmInternalError()
        }
        proxyPlayerListener.onPlaybackError(
            ottListenerMapper.map(playbackDrmError),
            thirdPartyErrorCode
        )
    }

    override fun onPlaybackSecureSessionError(
        secureSessionError: DrmSecureSessionErrorCode?,
        thirdPartyErrorCode: Int
    ) {
        proxyPlayerListener.onPlaybackError(
            ottListenerMapper.map(secureSessionError),
            thirdPartyErrorCode
        )
    }

    override fun onPlaybackHttpError(httpErrorStatus: Int) {
        // The proxy callback takes no arguments, so the HTTP status is not passed on.
        proxyPlayerListener.onPlaybackHttpError()
    }

    override fun onPlaybackComplete(contentDuration: Int) {
        proxyPlayerListener.onPlaybackComplete(contentDuration)
    }

    override fun onStreamOpenFailover(failoverUrl: String?) {
        // A null failover URL is dropped rather than forwarded.
        failoverUrl?.run {
            proxyPlayerListener.onStreamOpenFailover(this)
        }
    }

    override fun onBitrateChanged(bitrate: Int) {
        proxyPlayerListener.onBitrateChanged(bitrate)
    }

    override fun onExternalModuleError(data: Map<String, Any>?) {
        data?.run { proxyPlayerListener.onExternalModuleError(this) }
    }

    override fun onEventBoundaryChanged(eventData: EventData?) {
        // Null event data is ignored; otherwise it is mapped before being forwarded.
        eventData?.run {
            proxyPlayerListener.onEventBoundaryChanged(ottListenerMapper.map(this))
        }
    }

    override fun onAudioStatusChanged(isAudioMuted: Boolean) {
        proxyPlayerListener.onAudioStatusChanged(isAudioMuted)
    }
}
