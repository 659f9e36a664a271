/*
 * Builds the Conviva analytics payload from video metadata, choosing linear or VOD field values by
 * video type and adding title, season and episode only for VOD.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.util.SubBrandMapper
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaAnalyticsData

class ConvivaAnalyticsDataMapperImpl : ConvivaAnalyticsDataMapper {

    override fun convert(analyticsId: String?, videoMetaData: VideoMetaData): ConvivaAnalyticsData {
        // Only LINEAR_OTT counts as live; every other video type, including SLE_OTT and DOWNLOADS,
        // takes the VOD branch.
        val isLinear = videoMetaData.videoType == VideoType.LINEAR_OTT

        // Linear streams are named by URL with their own channel name, and VOD by content id with
        // the fixed channel name "VOD".
        val data = ConvivaAnalyticsData.builder()
            .assetName(if (isLinear) videoMetaData.url else videoMetaData.contentId)
            .live(isLinear)
            .seriesName(videoMetaData.seriesName)
            .provider(SubBrandMapper.map(videoMetaData.subbrand))
            .viewerId(analyticsId)
            .channelName(if (isLinear) videoMetaData.channelName else "VOD")
            .duration(videoMetaData.durationMillis.toInt())

        // VOD-only metadata
        if (!isLinear) data.contentName(videoMetaData.title).season(videoMetaData.seasonNumber?.toString())
            .episode(videoMetaData.episodeNumber.toString())

        return data.build()
    }
}
