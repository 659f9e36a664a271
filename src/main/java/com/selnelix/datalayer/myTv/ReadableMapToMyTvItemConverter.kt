/*
 * Converts a React Native ReadableMap describing one My TV entry into a MyTvItem domain object.
 * mapToDomain first unwraps an optional "result" map and then reads each field with
 * ReadableMapUtils. It hands the colour palette, the deviceAvailability array and the live-event
 * time info to the three injected converters, and passes genres through GenresFormatter. It then
 * builds the item with named arguments. The class holds only those converters as read-only fields,
 * so one instance can convert any number of maps in any order.
 */
package com.selnelix.datalayer.myTv

import android.graphics.Color
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.error.ConverterException
import com.selnelix.datalayer.mapper.ColorPaletteConverter
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter
import com.selnelix.datalayer.mapper.ReadableMapConverter
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.domain.myTv.entity.MyTvItem
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo
import com.selnelix.pdp.utils.genres.GenresFormatter
import com.selnelix.util.ReadableMapUtils

/**
 * Open for subclassing. Each constructor argument handles one nested structure: the colour palette
 * map, the device availability array, and the time-info data. The last is typed only as a generic
 * ReadableMap-to-SingleLiveEventTimeInfo mapper, so any such implementation can be supplied.
 */
open class ReadableMapToMyTvItemConverter constructor(
    private val colorPaletteConverter: ColorPaletteConverter,
    private val hdStreamFormatVodConverter: HDStreamFormatVodConverter,
    private val singleLiveEventTimeInfoConverter: BaseMapperToDomain<ReadableMap, SingleLiveEventTimeInfo>
) : ReadableMapConverter<MyTvItem>() {

    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: ReadableMap): MyTvItem {
        // The item may be wrapped in a "result" map
        val readableMap: ReadableMap
        // When "result" is present but getMap yields null, the outer map itself is used, so a null
        // wrapper value does not stop the conversion.
        readableMap = if (toBeTransformed.hasKey(RESULT)) {
            toBeTransformed.getMap(RESULT) ?: toBeTransformed
        } else {
            toBeTransformed
        }

        // identifier, endpoint and type are the only string reads that pass true as a third
        // argument to ReadableMapUtils.getString. The others use its two-argument form.
        val identifier = ReadableMapUtils.getString(readableMap, "identifier", true)
        val title = ReadableMapUtils.getString(readableMap, TITLE)
        val episodeName = ReadableMapUtils.getString(readableMap, EPISODE_TITLE)
        val name = ReadableMapUtils.getString(readableMap, PLAYER_TITLE)
        // When no palette is present, this falls back to an all-black palette rather than failing;
        // see getColorPalette.
        val colorPalette = getColorPalette(readableMap)
        val isAvailable = ReadableMapUtils.getBoolean(readableMap, "isAvailable")
        val endpoint = ReadableMapUtils.getString(readableMap, "endpoint", true)
        val seriesEndpoint = ReadableMapUtils.getString(readableMap, "seriesEndpoint")
        val landscapeUrl = ReadableMapUtils.getString(readableMap, "landscapeUrl")
        val channelImageUrlAlt = ReadableMapUtils.getString(readableMap, "channelImageUrlAlt")
        val channelImageUrl = ReadableMapUtils.getString(readableMap, "channelImageUrl")
        val channelLogoHeightPercentage = ReadableMapUtils.getDouble(readableMap, "channelLogoHeightPercentage")
        val channelLogoStyle = ReadableMapUtils.getString(readableMap, "channelLogoStyle")
        val channelName = ReadableMapUtils.getString(readableMap, "channelName")
        val classification = ReadableMapUtils.getString(readableMap, CLASSIFICATION)
        val sectionNavigation = ReadableMapUtils.getString(readableMap, SECTION_NAVIGATION)
        val type = ReadableMapUtils.getString(readableMap, "type", true)
        val season = ReadableMapUtils.getString(readableMap, SEASON)
        val episode = ReadableMapUtils.getString(readableMap, EPISODE)
        val ratingPercentage = ReadableMapUtils.getString(readableMap, "ratingPercentage")
        val filteredRatingPercentage = ReadableMapUtils.getString(readableMap, "filteredRatingPercentage")
        val ratingIconUrl = ReadableMapUtils.getString(readableMap, "ratingIconUrl")
        val episodeNumber = ReadableMapUtils.getInt(readableMap, EPISODE_NUMBER, 0)
        val seasonNumber = ReadableMapUtils.getInt(readableMap, SEASON_NUMBER, 0)
        val availabilityInfo = ReadableMapUtils.getString(readableMap, AVAILABILITY_INFO)
        val contentId = ReadableMapUtils.getString(readableMap, "contentId")
        val timeProgressedString = ReadableMapUtils.getString(readableMap, TIME_PROGRESSED_STRING)
        // Converts a 0..1 fraction to a whole percentage through BigDecimal. Double.toBigDecimal
        // keeps the decimal form of the double, so 0.29 becomes exactly 29. Plain double
        // arithmetic gives 28.999999999999996, which truncates to 28. The final toInt drops any
        // fraction, so 0.257 gives 25, not 26.
        val progress = (ReadableMapUtils.getDouble(readableMap, PROGRESS).toBigDecimal() * 100.toBigDecimal()).toInt()
        val streamPosition = ReadableMapUtils.getInt(readableMap, "streamPosition")
        val startOfCredits = ReadableMapUtils.getDouble(readableMap, "startOfCredits")
        val hasSubtitles = ReadableMapUtils.getBoolean(readableMap, HAS_SUBTITLES)
        val providerVariantId = ReadableMapUtils.getString(readableMap, PROVIDER_VARIANT_ID)
        val certificate = ReadableMapUtils.getString(readableMap, CERTIFICATE)
        // The raw genres string is read first and then handed to GenresFormatter, so the stored
        // value is the formatter's output, not the map's text.
        val genres = GenresFormatter.format(ReadableMapUtils.getString(readableMap, GENRES))
        val year = ReadableMapUtils.getString(readableMap, YEAR)
        val synopsisBrief = ReadableMapUtils.getString(readableMap, SYNOPSIS_BRIEF)
        val synopsisLong = ReadableMapUtils.getString(readableMap, SYNOPSIS_LONG)
        // The deviceAvailability array is read here and converted by hdStreamFormatVodConverter
        // into the single HD stream format value stored on the item.
        val hdStreamFormatVod =
            hdStreamFormatVodConverter.mapToDomain(ReadableMapUtils.getArray(readableMap, DEVICE_AVAILABILITY))
        val uuid = ReadableMapUtils.getString(readableMap, UUID)
        val episodeRawTitle = ReadableMapUtils.getString(readableMap, EPISODE_RAW_TITLE)
        val episodePdpTitle = ReadableMapUtils.getString(readableMap, EPISODE_PDP_TITLE)
        val formattedSeasons = ReadableMapUtils.getString(toBeTransformed, AVAILABILITY_INFO)
        val seasonsAsString = ReadableMapUtils.getString(toBeTransformed, SEASONS_AS_STRING)
        // The whole map passed in goes to the injected time-info converter, which returns the
        // preTimeInfo/timeInfo pair stored as singleLiveEventTimeInfo.
        val preTimeInfoAndTimeInfo = singleLiveEventTimeInfoConverter.mapToDomain(toBeTransformed)
        val eventStage = ReadableMapUtils.getString(toBeTransformed, EVENT_STAGE)
        val showPremiumBadge = ReadableMapUtils.getBoolean(readableMap, SHOW_PREMIUM_BADGE)

        // Several values are renamed on the way in. timeProgressedString becomes watchedDate, and
        // streamPosition becomes position. The value read with the "episodeTitle" key becomes
        // episodeTitle, while episodeName comes from the "episodeName" key.
        return MyTvItem(
            identifier = identifier,
            title = title,
            name = name,
            colorPalette = colorPalette,
            episodeName = episodeName,
            isAvailable = isAvailable,
            endpoint = endpoint,
            seriesEndpoint = seriesEndpoint,
            landscapeUrl = landscapeUrl,
            channelImageUrlAlt = channelImageUrlAlt,
            channelImageUrl = channelImageUrl,
            channelLogoHeightPercentage = channelLogoHeightPercentage,
            channelName = channelName,
            classification = classification,
            sectionNavigation = sectionNavigation,
            type = type,
            season = season,
            episode = episode,
            ratingPercentage = ratingPercentage,
            filteredRatingPercentage = filteredRatingPercentage,
            ratingIconUrl = ratingIconUrl,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            availabilityInfo = availabilityInfo,
            contentId = contentId,
            watchedDate = timeProgressedString,
            progress = progress,
            position = streamPosition,
            startOfCredits = startOfCredits,
            hasSubtitles = hasSubtitles,
            providerVariantId = providerVariantId,
            certificate = certificate,
            genres = genres,
            year = year,
            synopsisBrief = synopsisBrief,
            synopsisLong = synopsisLong,
            hdStreamFormatVod = hdStreamFormatVod,
            uuid = uuid,
            channelLogoStyle = channelLogoStyle,
            episodeTitle = episodeRawTitle,
            episodePdpTitle = episodePdpTitle,
            formattedSeasons = formattedSeasons,
            seasonsAsString = seasonsAsString,
            singleLiveEventTimeInfo = preTimeInfoAndTimeInfo,
            eventStage = eventStage,
            showPremiumBadge = showPremiumBadge
        )
    }

    /**
     * Returns the palette only through colorPaletteConverter when the "colorPalette" key exists.
     * Otherwise it returns a fixed default, so every MyTvItem carries a non-null palette.
     */
    @Throws(ConverterException::class)
    private fun getColorPalette(readableMap: ReadableMap): ColorPalette {
        return if (readableMap.hasKey(COLOR_PALETTE)) {
            // Passes false as the third argument to ReadableMapUtils.getMap, and the resulting map
            // goes straight to the palette converter.
            val colorPaletteMap = ReadableMapUtils.getMap(readableMap, COLOR_PALETTE, false)
            colorPaletteConverter.mapToDomain(colorPaletteMap)
        } else {
            // All four roles use Color.BLACK, the opaque black int from android.graphics.Color, so
            // a missing palette renders as black background, text and selection states alike.
            ColorPalette(
                backgroundColor = Color.BLACK,
                default = Color.BLACK,
                selected = Color.BLACK,
                title = Color.BLACK
            )
        }
    }

    /**
     * Keys used by mapToDomain and getColorPalette. Several other keys, such as "identifier",
     * "endpoint" and "type", are written inline at their reads instead.
     */
    companion object {

        private const val RESULT = "result"
        private const val TITLE = "title"
        private const val PLAYER_TITLE = "playerTitle"
        private const val COLOR_PALETTE = "colorPalette"
        private const val AVAILABILITY_INFO = "availabilityInfo"
        private const val DEVICE_AVAILABILITY = "deviceAvailability"
        private const val TIME_PROGRESSED_STRING = "timeProgressedString"
        private const val SECTION_NAVIGATION = "sectionNavigation"
        private const val EPISODE_NUMBER = "episodeNumber"
        /**
         * The constant name and its key differ here: EPISODE_TITLE holds "episodeName".
         * EPISODE_RAW_TITLE below holds "episodeTitle".
         */
        private const val EPISODE_TITLE = "episodeName"
        private const val SEASON_NUMBER = "seasonNumber"
        private const val PROGRESS = "progress"
        private const val HAS_SUBTITLES = "hasSubtitles"
        private const val PROVIDER_VARIANT_ID = "providerVariantId"
        private const val CERTIFICATE = "certificate"
        private const val CLASSIFICATION = "classification"
        private const val GENRES = "genres"
        private const val YEAR = "year"
        private const val SYNOPSIS_BRIEF = "synopsisBrief"
        private const val SYNOPSIS_LONG = "synopsisLong"
        private const val UUID = "uuid"
        private const val SHOW_PREMIUM_BADGE = "showPremiumBadge"

        private const val SEASONS_AS_STRING = "seasonsAsString"
        private const val EVENT_STAGE = "eventStage"
        private const val EPISODE_RAW_TITLE = "episodeTitle"
        /**
         * The key string is "pdpEpisodeTitle", although the constant and the MyTvItem field are
         * both named episodePdpTitle.
         */
        private const val EPISODE_PDP_TITLE = "pdpEpisodeTitle"
        private const val SEASON = "season"
        private const val EPISODE = "episode"
    }

}
