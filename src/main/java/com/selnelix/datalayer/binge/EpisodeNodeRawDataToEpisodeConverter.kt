package com.selnelix.datalayer.binge

import com.selnelix.corecomponents.data.model.Episode
import com.selnelix.data.error.ConverterException
import com.selnelix.data.mapper.ColorPaletteMapper
import com.selnelix.data.mapper.ThumbnailMapper
import com.selnelix.data.model.binge.EpisodeNodeRawData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.util.getBoolean2
import com.selnelix.util.getDouble3
import com.selnelix.util.getInt3
import com.selnelix.util.getInt4
import com.selnelix.util.getString2
import com.selnelix.util.getString3
import com.selnelix.util.getStringArrayList

class EpisodeNodeRawDataToEpisodeConverter : BaseMapperToDomain<EpisodeNodeRawData, Episode>() {

    /**
     * The nextEpisodeRawDataToVideoMetadataConverter passes an EpisodeNodeRawData built from the
     * binge "result" map.
     */
    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: EpisodeNodeRawData): Episode = toBeTransformed.run {
        val readable = readableMap
        Episode.builder()
            .downloadable(readable.getBoolean2("downloadable"))
            .endpoint(readable.getString2("endpoint"))
            .episodeNumber(readable.getInt3("episodeNumber", 0))
            .seasonNumber(readable.getInt3("seasonNumber", 0))
            .episodeId(episodeId)
            .identifier(readable.getString3("identifier", false))
            .title(readable.getString2("title"))
            .providerVariantId(readable.getString3("providerVariantId", false))
            .playerTitle(readable.getString2("playerTitle"))
            .providerVariantId(readable.getString3("providerVariantId", false))
            .seriesName(readable.getString2("seriesName"))
            .seriesEndpoint(readable.getString2("seriesEndpoint"))
            .channelName(readable.getString2("channelName"))
            .contentId(readable.getString2("contentId"))
            .colorPalette(ColorPaletteMapper.fromMap(readable, "colorPalette"))
            .classification(readable.getString2("classification"))
            .landscapeUrl(readable.getString2("landscapeUrl"))
            .duration(readable.getString2("duration"))
            .durationSeconds(readable.getInt4("durationSeconds"))
            .availabilityInfo(readable.getString2("availabilityInfo"))
            .trackingAvailabilityInfo(readable.getString2("trackingAvailabilityInfo"))
            .synopsisLong(readable.getString2("synopsisLong"))
            .synopsisMedium(readable.getString2("synopsisMedium"))
            .synopsisBrief(readable.getString2("synopsisBrief"))
            .certificate(readable.getString2("certificate"))
            .hasSubtitles(readable.getBoolean2("hasSubtitles") && subtitlesEnabled)
            .startOfCredits(readable.getDouble3("startOfCredits"))
            .progress(readable.getDouble3("progress").times(100.0).toInt())
            .streamPosition(readable.getInt4("streamPosition"))
            .isAvailable(readable.getBoolean2("isAvailable"))
            .playable(isPlayable)
            .thumbnails(ThumbnailMapper.fromMap(readable))
            .genres(readable.getString2("genres"))
            .ratingPercentage(readable.getString2("ratingPercentage"))
            .filteredRatingPercentage(readable.getString2("filteredRatingPercentage"))
            .year(readable.getString2("year"))
            .programmeUuid(readable.getString2("programmeUuid"))
            .privacyRestrictions(readable.getStringArrayList("privacyRestrictions"))
            .episodeTitle(readable.getString2("episodeTitle"))
            .build()
    }
}
