/*
 * Converts playback parameters both ways between the app's PlayerParams and the player framework's
 * PlaybackParams, with private helpers for video types and the DRM token. The round trip loses
 * detail: CLIP and PREVIEW come back as VOD_OTT.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.model.PlayerParams
import com.selnelix.player.model.SpsParams
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams
import com.sky.playerframework.player.coreplayer.api.player.ItemType
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams

class OttPlayParamsMapper {
    /**
     * Throws IllegalArgumentException for SLE_OTT or UNKNOWN video types; mapToItemType raises it
     * inside apply, before any params object is returned.
     */
    fun mapToOttPlaybackParams(playerParams: PlayerParams) =
        OttPlaybackParams().apply {
            mediaLocator = playerParams.url
            failoverUrl = playerParams.yospaceFailoverUrl
            timedId3Key = playerParams.timedId3Key
            setItemType(mapToItemType(videoType = playerParams.videoType))
            setVideoEventAnalyticsId(playerParams.analyticsId)
            drmScheme = playerParams.drmScheme
            startPointInSecs = playerParams.playPosition
            videoSessionId = playerParams.contentId
            // contentId fills both the session id and the customer id, and mapToPlayerParams reads
            // it back from videoSessionId.
            customerId = playerParams.contentId
            // -1 when the player params carry no record id
            downloadAssetId = playerParams.recordId ?: -1L
            setDrmToken(playerParams.spsParams?.drmToken)
        }

    fun mapToPlayerParams(params: PlaybackParams): PlayerParams {
        // Only OttPlaybackParams carry a DLTS token; any other PlaybackParams gives an empty
        // string.
        val dltsToken = if (params is OttPlaybackParams) params.dltsToken else ""
        return PlayerParams.builder()
            .setContentId(params.videoSessionId)
            .setDrmScheme(params.drmScheme)
            .setAnalyticsId(params.videoEventAnalyticsId)
            .setDltsToken(dltsToken)
            .setLive(params.isLive)
            .setVideoType(mapToVideoType(params.itemType))
            .setUrl(params.mediaLocator)
            .setYospaceFailoverUrl(params.failoverUrl)
            .setPlayPosition(params.startPointInSecs)
            .setSpsParams(getSpsParams(params))
            .setRecordId(params.downloadAssetId)
            .setOvpItem(false)
            .setLegacyPlayer(true)
            .build()
    }

    /**
     * Returns null when the DRM token is null or empty, so an SpsParams object exists only when a
     * token is present.
     */
    private fun getSpsParams(params: PlaybackParams): SpsParams? =
        params.drmToken
            .takeUnless { it.isNullOrEmpty() }
            ?.run {
                SpsParams.create(params.drmToken, null)
            }

    /**
     * Item types other than the three listed fall back to VOD_OTT.
     */
    private fun mapToVideoType(itemType: ItemType): VideoType {
        return when (itemType) {
            ItemType.LINEAR_OTT -> VideoType.LINEAR_OTT
            ItemType.VOD_OTT -> VideoType.VOD_OTT
            ItemType.LOCAL_OTT_DOWNLOAD_FILE -> VideoType.DOWNLOADS
            else -> VideoType.VOD_OTT
        }
    }

    /**
     * This when covers every VideoType with no fallback, so SLE_OTT and UNKNOWN, which the legacy
     * player does not handle, throw instead of mapping.
     */
    private fun mapToItemType(videoType: VideoType): ItemType {
        return when (videoType) {
            VideoType.LINEAR_OTT -> ItemType.LINEAR_OTT
            VideoType.VOD_OTT, VideoType.CLIP, VideoType.PREVIEW -> ItemType.VOD_OTT
            VideoType.DOWNLOADS -> ItemType.LOCAL_OTT_DOWNLOAD_FILE
            VideoType.SLE_OTT -> throw IllegalArgumentException("SLE is not supported by legacy player")
            VideoType.UNKNOWN -> throw IllegalArgumentException("UNKNOWN is not supported by legacy player")
        }
    }
}
