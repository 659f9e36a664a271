/*
 * Turns one React Native bridge ReadableMap describing a collection entry into a domain
 * CollectionItem. Most fields are copied from the key of the same name, and a few are derived by
 * private extension helpers that filter out non-positive or negative values, convert units, or
 * fall back to a second key. Nested parts (the colour palette, the device-availability array and
 * the live-event timing) go to the injected converters. The class keeps no state of its own
 * besides those converters.
 */
package com.selnelix.datalayer.collection

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.domain.common.entity.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo
import com.selnelix.util.ReadableMapUtils
import com.selnelix.util.getStringArrayList

/**
 * The three converters are supplied by the caller, so their parsing rules and null handling for
 * palettes, stream formats and live-event times live outside this class.
 */
class ReadableMapToCollectionItemConverter(
    private val readableMapToColorPaletteConverter: BaseMapperToDomain<ReadableMap, ColorPalette>,
    private val readableMapToHDStreamFormatVodConverter: BaseMapperToDomain<ReadableArray, HDStreamFormatVod?>,
    private val readableMapToSingleLiveEventTimeInfoConverter: BaseMapperToDomain<ReadableMap, SingleLiveEventTimeInfo?>,
) : BaseMapperToDomain<ReadableMap, CollectionItem>() {

    /**
     * Builds the item in one constructor call. The singleLiveEventTimeInfo converter receives the
     * whole map rather than a nested entry, so it reads its keys from the same level as the fields
     * here. The colour palette comes from the nested "colorPalette" map, and hdStreamFormatVod is
     * read from the "deviceAvailability" array.
     */
    override fun mapToDomain(toBeTransformed: ReadableMap): CollectionItem {
        return CollectionItem(
            title = ReadableMapUtils.getNullableString(toBeTransformed, "title", false),
            episodeTitle = ReadableMapUtils.getNullableString(toBeTransformed, "episodeTitle", false),
            pdpEpisodeTitle = ReadableMapUtils.getNullableString(toBeTransformed, "pdpEpisodeTitle", false),
            uuidOrEventId = toBeTransformed.getUuid(),
            classification = ReadableMapUtils.getNullableString(toBeTransformed, "classification", false),
            endpoint = ReadableMapUtils.getNullableString(toBeTransformed, "endpoint", false),
            sectionNavigation = ReadableMapUtils.getNullableString(toBeTransformed, "sectionNavigation", false),
            genres = ReadableMapUtils.getNullableString(toBeTransformed, "genres", false),
            ratingPercentage = ReadableMapUtils.getNullableString(toBeTransformed, "ratingPercentage", false),
            filteredRatingPercentage = ReadableMapUtils.getNullableString(toBeTransformed, "filteredRatingPercentage", false),
            type = ReadableMapUtils.getNullableString(toBeTransformed, "type", false),
            offerEndTime = ReadableMapUtils.getDouble(toBeTransformed, "offerEndTime"),
            backgroundUrl = ReadableMapUtils.getNullableString(toBeTransformed, "backgroundUrl", false),
            certificate = ReadableMapUtils.getNullableString(toBeTransformed, "certificate", false),
            offerStartTime = toBeTransformed.getEventStartTime(),
            durationInSeconds = toBeTransformed.getDurationInSeconds(),
            eventStage = ReadableMapUtils.getNullableString(toBeTransformed, "eventStage", false),
            contentId = ReadableMapUtils.getNullableString(toBeTransformed, "contentId", false),
            providerVariantId = ReadableMapUtils.getNullableString(toBeTransformed, "providerVariantId", false),
            seriesEndpoint = ReadableMapUtils.getNullableString(toBeTransformed, "seriesEndpoint", false),
            channelName = ReadableMapUtils.getNullableString(toBeTransformed, "channelName", false),
            channelImageUrlAlt = ReadableMapUtils.getNullableString(toBeTransformed, "channelImageUrlAlt", false),
            channelImageUrl = ReadableMapUtils.getNullableString(toBeTransformed, "channelImageUrl", false),
            colorPalette = readableMapToColorPaletteConverter.mapToDomain(
                ReadableMapUtils.getMap(
                    toBeTransformed,
                    "colorPalette",
                    false,
                ),
            ),
            startOfCredits = toBeTransformed.getStartOfCredits(),
            hasSubtitles = ReadableMapUtils.getBoolean(toBeTransformed, "hasSubtitles"),
            hdStreamFormatVod = readableMapToHDStreamFormatVodConverter.mapToDomain(ReadableMapUtils.getArray(toBeTransformed, "deviceAvailability")),
            ratingIconUrl = ReadableMapUtils.getNullableString(toBeTransformed, "ratingIconUrl", false),
            playerTitle = ReadableMapUtils.getNullableString(toBeTransformed, "playerTitle", false),
            seriesName = ReadableMapUtils.getNullableString(toBeTransformed, "seriesName", false),
            seasonNumber = toBeTransformed.getSeasonNumber(),
            episodeNumber = toBeTransformed.getEpisodeNumber(),
            synopsis = toBeTransformed.getSynopsis(),
            seasonsAsString = ReadableMapUtils.getNullableString(toBeTransformed, "seasonsAsString", false),
            seriesUuid = ReadableMapUtils.getNullableString(toBeTransformed, "seriesUuid", false),
            year = ReadableMapUtils.getNullableString(toBeTransformed, "year", false),
            progressPercentage = toBeTransformed.getProgress(),
            availabilityInfo = ReadableMapUtils.getNullableString(toBeTransformed, "availabilityInfo", false),
            singleLiveEventTimeInfo = readableMapToSingleLiveEventTimeInfoConverter.mapToDomain(toBeTransformed),
            startTimeString = ReadableMapUtils.getNullableString(toBeTransformed, "startTimeString", false),
            isNow = ReadableMapUtils.getBoolean(toBeTransformed, "isNow"),
            channelLogoStyle = ReadableMapUtils.getNullableString(toBeTransformed, "channelLogoStyle", false),
            serviceKey = ReadableMapUtils.getNullableString(toBeTransformed, "serviceKey", false),
            nowAndNextUrl = ReadableMapUtils.getNullableString(toBeTransformed, "nowAndNextUrl", false),
            videoType = ReadableMapUtils.getNullableString(toBeTransformed, "videoType", false),
            showPremiumBadge = ReadableMapUtils.getBoolean(toBeTransformed, "showPremiumBadge"),
            privacyRestrictions = toBeTransformed.getStringArrayList("privacyRestrictions"),
        )
    }

    // Falls back to the event id when the uuid is missing or blank.
    private fun ReadableMap.getUuid(): String? {
        // A uuid of "" or "   " is turned into null by ifBlank, so the "eventId" lookup is used
        // instead; a non-blank uuid wins even when eventId is present.
        return ReadableMapUtils.getNullableString(this, "uuid", false)?.ifBlank { null } ?: ReadableMapUtils.getNullableString(this, "eventId", false)
    }

    // Converts the progress fraction into a percentage.
    private fun ReadableMap.getProgress(): Double? {
        // Double.MIN_VALUE is the smallest positive double, so zero and negative progress give
        // null. For example, 0.25 becomes 25.0 and 0.0 becomes null.
        return ReadableMapUtils.getDouble(this, "progress").takeIf { it > Double.MIN_VALUE }?.times(100)
    }

    private fun ReadableMap.getSynopsis(): String? {
        // Falls back to "synopsisLong" only when the "synopsis" lookup yields null. Unlike
        // getUuid, a blank synopsis is kept as it is.
        return ReadableMapUtils.getNullableString(this, "synopsis", false) ?: ReadableMapUtils.getNullableString(this, "synopsisLong", false)
    }

    private fun ReadableMap.getSeasonNumber(): Int? {
        // Negative season numbers become null, while 0 is kept as a valid value, so -1 gives null
        // and 0 gives 0.
        return ReadableMapUtils.getInt(this, "seasonNumber").takeIf { it >= 0 }
    }

    private fun ReadableMap.getEpisodeNumber(): Int? {
        // Uses the same rule as the season number: -1 gives null and 0 gives 0.
        return ReadableMapUtils.getInt(this, "episodeNumber").takeIf { it >= 0 }
    }

    private fun ReadableMap.getEventStartTime(): Double? {
        // An offerStartTime of 0 or below falls through to "displayStartTime", and that value is
        // returned without any positivity check.
        return ReadableMapUtils.getDouble(this, "offerStartTime").takeIf { it > 0 } ?: ReadableMapUtils.getDouble(this, "displayStartTime")
    }

    private fun ReadableMap.getDurationInSeconds(): Double? {
        // Minutes become seconds only for positive durations, so 45 gives 2700.0. Zero or a
        // negative value gives null, so no duration is set.
        return ReadableMapUtils.getDouble(this, "durationMinutes", false).takeIf { it > 0 }?.times(60)
    }

    private fun ReadableMap.getStartOfCredits(): Long? {
        // Non-positive values become null. toLong truncates toward zero, so 123.9 becomes 123.
        return ReadableMapUtils.getDouble(this, "startOfCredits").takeIf { it > 0 }?.toLong()
    }
}
