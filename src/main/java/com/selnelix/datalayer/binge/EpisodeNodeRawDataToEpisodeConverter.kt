/*
 * Builds a domain Episode from one episode node's readable map. Most fields are copied by key
 * through ReadableMapUtils; the colour palette and privacy restrictions use their own helpers.
 * Values carried on the raw data itself, not in the map, set the season index and the
 * next-available flag, and gate subtitle availability.
 */
package com.selnelix.datalayer.binge

import com.selnelix.corecomponents.data.model.Episode
import com.selnelix.data.error.ConverterException
import com.selnelix.data.converter.ColorPaletteMapper
import com.selnelix.data.model.binge.EpisodeNodeRawData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.util.ReadableMapUtils
import com.selnelix.util.getStringArrayList

/**
 * Stateless, so one instance can be shared, as NextEpisodeRawDataToVideoMetadataConverter does
 * through its default argument.
 */
class EpisodeNodeRawDataToEpisodeConverter : BaseMapperToDomain<EpisodeNodeRawData, Episode>() {

    /**
     * Declared to throw ConverterException, which callers such as
     * NextEpisodeRawDataToVideoMetadataConverter pass upward. Every builder call reads from the
     * same map, and the Episode is only produced by the final build().
     */
    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: EpisodeNodeRawData): Episode = toBeTransformed.run {
        // run makes readableMap, episodeId, subtitlesEnabled and isPlayable available as receiver
        // properties of the raw data.
        val readable = readableMap
        // Episode and season numbers default to 0 when absent. The season index comes from
        // episodeId, not the map. Subtitles are available only when hasSubtitles is true and
        // subtitlesEnabled is also true. Progress is a fraction scaled to a whole percentage
        // through BigDecimal and truncated: 0.457 gives 45. With BigDecimal, 0.29 gives 29,
        // whereas a plain double product would be 28.999… and truncate to 28.
        Episode.builder()
            .setDownloadable(ReadableMapUtils.getBoolean(readable, "downloadable"))
            .setEndpoint(ReadableMapUtils.getString(readable, "endpoint"))
            .setNumber(ReadableMapUtils.getInt(readable, "episodeNumber", 0))
            .setSeasonNumber(ReadableMapUtils.getInt(readable, "seasonNumber", 0))
            .setSeasonIndex(episodeId)
            .setIdentifier(ReadableMapUtils.getString(readable, "identifier", false))
            .setTitle(ReadableMapUtils.getString(readable, "title"))
            .setProviderVariantId(ReadableMapUtils.getString(readable, "providerVariantId", false))
            .setPlayerTitleForEpisode(ReadableMapUtils.getString(readable, "playerTitle"))
            .setProviderVariantId(ReadableMapUtils.getString(readable, "providerVariantId", false))
            .setSeriesName(ReadableMapUtils.getString(readable, "seriesName"))
            .setPdpEndPoint(ReadableMapUtils.getString(readable, "seriesEndpoint"))
            .setChannelName(ReadableMapUtils.getString(readable, "channelName"))
            .setContentId(ReadableMapUtils.getString(readable, "contentId"))
            .setColorPalette(ColorPaletteMapper.fromMap(readable, "colorPalette"))
            .setClassification(ReadableMapUtils.getString(readable, "classification"))
            .setImageUrl(ReadableMapUtils.getString(readable, "landscapeUrl"))
            .setDuration(ReadableMapUtils.getString(readable, "duration"))
            .setDurationSeconds(ReadableMapUtils.getInt(readable, "durationSeconds"))
            .setAvailability(ReadableMapUtils.getString(readable, "availabilityInfo"))
            .setTrackingAvailabilityDate(ReadableMapUtils.getString(readable, "trackingAvailabilityInfo"))
            .setSynopsisLong(ReadableMapUtils.getString(readable, "synopsisLong"))
            .setSynopsisMedium(ReadableMapUtils.getString(readable, "synopsisMedium"))
            .setSynopsisBrief(ReadableMapUtils.getString(readable, "synopsisBrief"))
            .setCertification(ReadableMapUtils.getString(readable, "certificate"))
            .setSubtitlesAvailable(ReadableMapUtils.getBoolean(readable, "hasSubtitles") && subtitlesEnabled)
            .setStartOfCredits(ReadableMapUtils.getDouble(readable, "startOfCredits"))
            .setProgress((ReadableMapUtils.getDouble(readable, "progress").toBigDecimal() * 100.toBigDecimal()).toInt())
            .setStreamPosition(ReadableMapUtils.getInt(readable, "streamPosition"))
            .setAvailable(ReadableMapUtils.getBoolean(readable, "isAvailable"))
            .setNextAvailableEpisode(isPlayable)
            .setGenres(ReadableMapUtils.getString(readable, "genres"))
            .setRatingPercentage(ReadableMapUtils.getString(readable, "ratingPercentage"))
            .setFilteredRatingPercentage(ReadableMapUtils.getString(readable, "filteredRatingPercentage"))
            .setYear(ReadableMapUtils.getString(readable, "year"))
            .setProgrammeUuid(ReadableMapUtils.getString(readable, "programmeUuid"))
            .setPrivacyRestrictions(readable.getStringArrayList("privacyRestrictions"))
            .setEpisodeTitle(ReadableMapUtils.getString(readable, "episodeTitle"))
            .build()
    }
}
