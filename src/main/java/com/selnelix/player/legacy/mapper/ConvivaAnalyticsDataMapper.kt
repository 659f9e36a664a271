/*
 * Contract for building Conviva analytics data from an optional analytics id and the video
 * metadata.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.VideoMetaData
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaAnalyticsData

interface ConvivaAnalyticsDataMapper {
    fun convert(analyticsId: String?, videoMetaData: VideoMetaData): ConvivaAnalyticsData
}
