/*
 * Maps a React Native map describing one programme listing into a TvGuideListingData. Each field
 * is read by key through ReadableMapUtils or the colour palette parser and then passed to the
 * constructor by position. The only value derived here is progress, which is turned from a
 * fraction into a whole percentage.
 */
package com.selnelix.datalayer.tvGuide

import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.palette.ColorPaletteParser
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.util.ReadableMapUtils

class ReadableMapToTvGuideListingDataConverter : BaseMapperToDomain<ReadableMap, TvGuideListingData>() {

    override fun mapToDomain(toBeTransformed: ReadableMap): TvGuideListingData {
        val title = ReadableMapUtils.getString(toBeTransformed, "title")
        val isNow = ReadableMapUtils.getBoolean(toBeTransformed, "isNow")
        val classification = ReadableMapUtils.getString(toBeTransformed, "classification")
        val posterUrl = ReadableMapUtils.getString(toBeTransformed, "posterUrl")
        val timeInfoString = ReadableMapUtils.getString(toBeTransformed, "timeInfoString")
        val description = ReadableMapUtils.getString(toBeTransformed, "description")
        val type = ReadableMapUtils.getString(toBeTransformed, "type")
        val backgroundUrl = ReadableMapUtils.getString(toBeTransformed, "backgroundUrl")
        val channelImageUrlAlt = ReadableMapUtils.getString(toBeTransformed, "channelImageUrlAlt")
        val channelImageUrl = ReadableMapUtils.getString(toBeTransformed, "channelImageUrl")
        val programmeUuid = ReadableMapUtils.getString(toBeTransformed, "programmeUuid")
        val synopsisAvailability = ReadableMapUtils.getString(toBeTransformed, "synopsisAvailability")
        // Start time and duration are kept as seconds in Double form; no conversion to other units
        // happens here.
        val startTimeInSeconds = ReadableMapUtils.getDouble(toBeTransformed, "startTimeInSeconds")
        val durationInSeconds = ReadableMapUtils.getDouble(toBeTransformed, "durationInSeconds")
        val serviceKey = ReadableMapUtils.getString(toBeTransformed, "serviceKey")
        val hasSubtitles = ReadableMapUtils.getBoolean(toBeTransformed, "hasSubtitles")
        val parentalRatingCode = ReadableMapUtils.getString(toBeTransformed, "parentalRatingCode")
        val sportsAddToCalendarUrl = ReadableMapUtils.getString(toBeTransformed, "sportsAddToCalendarUrl")
        // BigDecimal avoids binary rounding when scaling. For example, 0.29 * 100 as doubles is
        // 28.999999999999996 and would truncate to 28. Double.toBigDecimal() goes through the
        // decimal string "0.29", so the product is 29.00 and the result is 29. toInt() truncates
        // toward zero, so 0.456 gives 45.
        val progress = (ReadableMapUtils.getDouble(toBeTransformed, "progress").toBigDecimal() * 100.toBigDecimal()).toInt()
        val startTimeString = ReadableMapUtils.getString(toBeTransformed, "startTimeString")
        val endTimeString = ReadableMapUtils.getString(toBeTransformed, "endTimeString")
        // Each of the three colours comes from its own parse call over the same "colorPalette"
        // entry.
        val primaryColor = ColorPaletteParser.parse(toBeTransformed, "colorPalette").primaryColor
        val secondaryColor = ColorPaletteParser.parse(toBeTransformed, "colorPalette").secondaryColor
        val tertiaryColor = ColorPaletteParser.parse(toBeTransformed, "colorPalette").tertiaryColor
        // This value is taken from the "backgroundUrl" key, the same key that fills backgroundUrl
        // above.
        val extraImageUrl = ReadableMapUtils.getString(toBeTransformed, "backgroundUrl")
        val seasonNumber = ReadableMapUtils.getInt(toBeTransformed, "seasonNumber")
        val episodeNumber = ReadableMapUtils.getInt(toBeTransformed, "episodeNumber")
        // The map key is spelled "seriesUuid", which differs in case from the local name.
        val seriesUUID = ReadableMapUtils.getString(toBeTransformed, "seriesUuid")
        val providerVariantId = ReadableMapUtils.getString(toBeTransformed, "providerVariantId")
        val programmeId = ReadableMapUtils.getString(toBeTransformed, "programmeId")
        val dateTimeString = ReadableMapUtils.getString(toBeTransformed, "dateTime")
        val dateString = ReadableMapUtils.getString(toBeTransformed, "date")

        // The arguments are positional and must follow the constructor's parameter order. Many
        // neighbouring arguments are Strings, so reordering either side would swap values without
        // any compile error.
        return TvGuideListingData(title,
            isNow,
            classification,
            posterUrl,
            timeInfoString,
            description,
            type,
            backgroundUrl,
            channelImageUrlAlt,
            channelImageUrl,
            programmeUuid,
            synopsisAvailability,
            startTimeInSeconds,
            durationInSeconds,
            serviceKey,
            hasSubtitles,
            parentalRatingCode,
            sportsAddToCalendarUrl,
            progress,
            startTimeString,
            endTimeString,
            primaryColor,
            secondaryColor,
            tertiaryColor,
            extraImageUrl,
            seasonNumber,
            episodeNumber,
            seriesUUID,
            providerVariantId,
            programmeId,
            dateTimeString,
            dateString
        )
    }
}
