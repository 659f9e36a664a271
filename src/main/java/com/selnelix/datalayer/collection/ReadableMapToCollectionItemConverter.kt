package com.selnelix.datalayer.collection

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.domain.common.entity.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo
import com.selnelix.util.ReadableMapUtil
import com.selnelix.util.getStringArrayList

/**
 * Turns a React Native bridge map into a CollectionItem. The colour palette, device availability
 * and live-event timing are handed to the injected converters.
 */
class ReadableMapToCollectionItemConverter(
    private val readableMapToColorPaletteConverter: BaseMapperToDomain<ReadableMap, ColorPalette>,
    private val readableMapToHDStreamFormatVodConverter: BaseMapperToDomain<ReadableArray, HDStreamFormatVod>,
    private val readableMapToSingleLiveEventTimeInfoConverter: BaseMapperToDomain<ReadableMap, SingleLiveEventTimeInfo?>,
) : BaseMapperToDomain<ReadableMap, CollectionItem>() {

    /**
     * The live-event converter receives the whole item map, not a nested entry. Several fields
     * fall back to a second key, so renaming a key on either side changes which value wins.
     */
    override fun mapToDomain(toBeTransformed: ReadableMap): CollectionItem {
        return CollectionItem(
            title = ReadableMapUtil.getString(toBeTransformed, "title"),
            episodeTitle = ReadableMapUtil.getString(toBeTransformed, "episodeTitle"),
            pdpEpisodeTitle = ReadableMapUtil.getString(toBeTransformed, "pdpEpisodeTitle"),
            uuidOrEventId = toBeTransformed.getUuid(),
            classification = ReadableMapUtil.getString(toBeTransformed, "classification"),
            endpoint = ReadableMapUtil.getString(toBeTransformed, "endpoint"),
            sectionNavigation = ReadableMapUtil.getString(toBeTransformed, "sectionNavigation"),
            genres = ReadableMapUtil.getString(toBeTransformed, "genres"),
            ratingPercentage = ReadableMapUtil.getString(toBeTransformed, "ratingPercentage"),
            filteredRatingPercentage = ReadableMapUtil.getString(toBeTransformed, "filteredRatingPercentage"),
            type = ReadableMapUtil.getString(toBeTransformed, "type"),
            offerEndTime = ReadableMapUtil.getDouble(toBeTransformed, "offerEndTime"),
            backgroundUrl = ReadableMapUtil.getString(toBeTransformed, "backgroundUrl"),
            certificate = ReadableMapUtil.getString(toBeTransformed, "certificate"),
            offerStartTime = toBeTransformed.getEventStartTime(),
            durationInSeconds = toBeTransformed.getDurationInSeconds(),
            eventStage = ReadableMapUtil.getString(toBeTransformed, "eventStage"),
            contentId = ReadableMapUtil.getString(toBeTransformed, "contentId"),
            providerVariantId = ReadableMapUtil.getString(toBeTransformed, "providerVariantId"),
            seriesEndpoint = ReadableMapUtil.getString(toBeTransformed, "seriesEndpoint"),
            channelName = ReadableMapUtil.getString(toBeTransformed, "channelName"),
            channelImageUrlAlt = ReadableMapUtil.getString(toBeTransformed, "channelImageUrlAlt"),
            channelImageUrl = ReadableMapUtil.getString(toBeTransformed, "channelImageUrl"),
            colorPalette = readableMapToColorPaletteConverter.mapToDomain(
                ReadableMapUtil.getMapAt(
                    toBeTransformed,
                    "colorPalette",
                    false,
                ),
            ),
            startOfCredits = toBeTransformed.getStartOfCredits(),
            hasSubtitles = ReadableMapUtil.getBoolean(toBeTransformed, "hasSubtitles"),
            hdStreamFormatVod = readableMapToHDStreamFormatVodConverter.mapToDomain(ReadableMapUtil.getArray(toBeTransformed, "deviceAvailability")),
            ratingIconUrl = ReadableMapUtil.getString(toBeTransformed, "ratingIconUrl"),
            playerTitle = ReadableMapUtil.getString(toBeTransformed, "playerTitle"),
            seriesName = ReadableMapUtil.getString(toBeTransformed, "seriesName"),
            seasonNumber = toBeTransformed.getSeasonNumber(),
            episodeNumber = toBeTransformed.getEpisodeNumber(),
            synopsis = toBeTransformed.getSynopsis(),
            seasonsAsString = ReadableMapUtil.getString(toBeTransformed, "seasonsAsString"),
            seriesUuid = ReadableMapUtil.getString(toBeTransformed, "seriesUuid"),
            year = ReadableMapUtil.getString(toBeTransformed, "year"),
            progressPercentage = toBeTransformed.getProgress(),
            availabilityInfo = ReadableMapUtil.getString(toBeTransformed, "availabilityInfo"),
            singleLiveEventTimeInfo = readableMapToSingleLiveEventTimeInfoConverter.mapToDomain(toBeTransformed),
            startTimeString = ReadableMapUtil.getString(toBeTransformed, "startTimeString"),
            isNow = ReadableMapUtil.getBoolean(toBeTransformed, "isNow"),
            channelLogoStyle = ReadableMapUtil.getString(toBeTransformed, "channelLogoStyle"),
            serviceKey = ReadableMapUtil.getString(toBeTransformed, "serviceKey"),
            nowAndNextUrl = ReadableMapUtil.getString(toBeTransformed, "nowAndNextUrl"),
            videoType = ReadableMapUtil.getString(toBeTransformed, "videoType"),
            showPremiumBadge = ReadableMapUtil.getBoolean(toBeTransformed, "showPremiumBadge"),
            privacyRestrictions = toBeTransformed.getStringArrayList("privacyRestrictions"),
        )
    }

    // Falls back to the event id when the uuid is missing or blank.
    private fun ReadableMap.getUuid(): String? {
        return ReadableMapUtil.getString(this, "uuid")?.ifBlank { null } ?: ReadableMapUtil.getString(this, "eventId")
    }

    // Converts the progress fraction into a percentage.
    private fun ReadableMap.getProgress(): Double? {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so only
        // strictly positive progress is kept. Zero or negative progress gives null, and 0.25
        // becomes 25.0.
        return ReadableMapUtil.getDouble(this, "progress").takeIf { it > Double.MIN_VALUE }?.times(100)
    }

    private fun ReadableMap.getSynopsis(): String? {
        // Falls back only when synopsis is null. Unlike getUuid, a blank synopsis is kept and
        // hides synopsisLong.
        return ReadableMapUtil.getString(this, "synopsis") ?: ReadableMapUtil.getString(this, "synopsisLong")
    }

    private fun ReadableMap.getSeasonNumber(): Int? {
        // Negative values become null while zero is kept, so a season 0 survives.
        return ReadableMapUtil.getInt(this, "seasonNumber").takeIf { it >= 0 }
    }

    private fun ReadableMap.getEpisodeNumber(): Int? {
        // Same rule as the season number: negative values become null and zero is kept.
        return ReadableMapUtil.getInt(this, "episodeNumber").takeIf { it >= 0 }
    }

    private fun ReadableMap.getEventStartTime(): Double? {
        // Only a positive offerStartTime wins. Otherwise displayStartTime is returned as read,
        // with no positivity check.
        return ReadableMapUtil.getDouble(this, "offerStartTime").takeIf { it > 0 } ?: ReadableMapUtil.getDouble(this, "displayStartTime")
    }

    private fun ReadableMap.getDurationInSeconds(): Double? {
        // A non-positive duration gives null. Otherwise minutes become seconds, so 45 becomes
        // 2700.0.
        return ReadableMapUtil.getDouble(this, "durationMinutes", false).takeIf { it > 0 }?.times(60)
    }

    private fun ReadableMap.getStartOfCredits(): Long? {
        // toLong truncates any fraction, so 12.9 becomes 12. Zero or negative values give null.
        return ReadableMapUtil.getDouble(this, "startOfCredits").takeIf { it > 0 }?.toLong()
    }
}
