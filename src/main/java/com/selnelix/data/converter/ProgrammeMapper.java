/*
 * Builds a Programme for a details page from its JS map, together with its recommendations list.
 * toProgramme reads scalar fields one key at a time and derives on-demand availability from the
 * two flags the caller passes. It converts the "deviceAvailability" array through the domain
 * converter and then to the older presentation form, and maps "recommendations" with
 * toRecommendations. A ConverterException from any of these reads stops the whole mapping.
 */
package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.Programme;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.player.videoMetaDataConverters.HdStreamFormatVodToOldHdStreamFormatVodConverter;
import com.selnelix.player.videoMetaDataConverters.OceanAudioTrackToOldOceanAudioTrackConverter;
import com.selnelix.util.ReadableMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the programme that JS opens a details page with. Its title is mandatory. A VOD programme is
 * available on demand; a watch-live one is not.
 */
public final class ProgrammeMapper {

    private ProgrammeMapper() {
    }

    /**
     * The device availability array goes through two conversions: first
     * HDStreamFormatVodConverter.mapToDomain, then the Hd-to-old converter, built with the audio
     * track converter, whose result is stored with setHdStreamFormatVod.
     */
    public static Programme toProgramme(ReadableMap map, boolean isVod, boolean isWatchLive) throws ConverterException {
        // The description comes from the "synopsis" key, and the rating is read as a double and
        // narrowed to float. OTT availability is true only when isVod is true and isWatchLive is
        // false, so (true, true) gives false. The watchlist-received flag always starts false
        // here.
        return Programme.builder()
                .setTitle(ReadableMapUtils.getString(map, "title", true))
                .setChannelName(ReadableMapUtils.getString(map, "channelName"))
                .setDescription(ReadableMapUtils.getString(map, "synopsis"))
                .setDirectors(ReadableMapUtils.getString(map, "directors"))
                .setCast(ReadableMapUtils.getString(map, "cast"))
                .setGenres(ReadableMapUtils.getString(map, "genres"))
                .setYearOfRelease(ReadableMapUtils.getString(map, "yearOfRelease"))
                .setContentId(ReadableMapUtils.getString(map, "contentId"))
                .setEndpoint(ReadableMapUtils.getString(map, "endpoint"))
                .setColorPalette(DeepLinkMapper.getColorPalette(DetailsItemMapper.getMap(map, "colorPalette")))
                .setClassification(ReadableMapUtils.getString(map, "classification"))
                .setDuration(ReadableMapUtils.getString(map, "duration"))
                .setRating((float) ReadableMapUtils.getDouble(map, "rating"))
                .setProgress(ReadableMapUtils.getInt(map, "progress", 0))
                .setStreamPosition(ReadableMapUtils.getInt(map, "streamPosition", 0))
                .setCertification(ReadableMapUtils.getString(map, "certification"))
                .setDurationSeconds(ReadableMapUtils.getDouble(map, "durationSeconds"))
                .setStartTimeSeconds(ReadableMapUtils.getDouble(map, "startTimeSeconds"))
                .setStartOfCredits(ReadableMapUtils.getDouble(map, "startOfCredits"))
                .setOttAvailable(isVod && !isWatchLive)
                .setIsAssetInTheWatchlistReceived(false)
                .setIsAvailable(ReadableMapUtils.getBoolean(map, "isAvailable"))
                .setIsDownloadable(ReadableMapUtils.getBoolean(map, "isDownloadable"))
                .setSubtitlesAvailable(ReadableMapUtils.getBoolean(map, "subtitlesAvailable"))
                .setProviderVariantId(ReadableMapUtils.getString(map, "providerVariantId"))
                .setProgramUuid(ReadableMapUtils.getNullableString(map, "programmeUuid", false))
                .setHdStreamFormatVod(new HdStreamFormatVodToOldHdStreamFormatVodConverter(new OceanAudioTrackToOldOceanAudioTrackConverter())
                        .mapToPresentation(new HDStreamFormatVodConverter().mapToDomain(ReadableMapUtils.getArray(map, "deviceAvailability"))))
                .setRecommendations(toRecommendations(ReadableMapUtils.getArray(map, "recommendations")))
                .build();
    }

    /**
     * The programme's "more like this" list: each entry's title, content id, channel and end point.
     */
    public static List<Recommendation> toRecommendations(ReadableArray array) throws ConverterException {
        List<Recommendation> recommendations = new ArrayList<>();
        // A null array gives an empty list, because the null check is part of the loop condition
        // and stops the loop before size() is called.
        for (int i = 0; array != null && i < array.size(); i++) {
            ReadableMap map = array.getMap(i);
            // If reading an entry throws ConverterException, the exception leaves the method and
            // the entries mapped so far are dropped.
            recommendations.add(Recommendation.builder()
                    .title(ReadableMapUtils.getString(map, "title", true))
                    .contentId(ReadableMapUtils.getString(map, "contentId"))
                    .channelName(ReadableMapUtils.getString(map, "channelName"))
                    .endpoint(ReadableMapUtils.getString(map, "endpoint"))
                    .build());
        }
        return recommendations;
    }
}
