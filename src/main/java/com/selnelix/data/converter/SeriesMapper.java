/*
 * Builds a Series from its JS map by walking its "seasons" array and each season's "episodes"
 * array, turning each episode map into an Episode through toEpisode. The series title, channel
 * name and palette are read once and passed down to every episode. The uuid and section navigation
 * come from the caller, not the map.
 */
package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Episode;
import com.selnelix.corecomponents.data.model.Season;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.Series;
import com.selnelix.util.ReadableMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the series JS sends for a series details page: its title, channel and seasons, each with
 * its title and episodes. The series title and each episode's title are mandatory.
 */
public final class SeriesMapper {

    private SeriesMapper() {
    }

    public static Series toSeries(ReadableMap map, String uuid, String sectionNavigation) throws ConverterException {
        String title = ReadableMapUtils.getString(map, "title", true);
        String channelName = ReadableMapUtils.getString(map, "channelName");
        // Read once here, so every episode shares the series' palette; a missing palette gives
        // black colours through DeepLinkMapper.
        ColorPalette palette = DeepLinkMapper.getColorPalette(DetailsItemMapper.getMap(map, "colorPalette"));
        List<Season> seasons = new ArrayList<>();
        ReadableArray seasonMaps = ReadableMapUtils.getArray(map, "seasons");
        // A missing seasons array gives no seasons, and a season without an episodes array gives a
        // season with no episodes, because the null checks sit in the loop conditions.
        for (int seasonIndex = 0; seasonMaps != null && seasonIndex < seasonMaps.size(); seasonIndex++) {
            ReadableMap seasonMap = seasonMaps.getMap(seasonIndex);
            List<Episode> episodes = new ArrayList<>();
            ReadableArray episodeMaps = ReadableMapUtils.getArray(seasonMap, "episodes");
            for (int i = 0; episodeMaps != null && i < episodeMaps.size(); i++) {
                // seasonIndex is the zero-based position in the array, and the season number falls
                // back to seasonIndex + 1 when the season map lacks it. For example, a third
                // season with no number gets index 2 and number 3.
                episodes.add(toEpisode(episodeMaps.getMap(i), title, channelName, palette, seasonIndex,
                        ReadableMapUtils.getInt(seasonMap, "seasonNumber", seasonIndex + 1)));
            }
            seasons.add(new Season(ReadableMapUtils.getString(seasonMap, "title"), episodes));
        }
        return Series.builder()
                .uuid(uuid)
                .sectionNavigation(sectionNavigation)
                .contentId(ReadableMapUtils.getString(map, "contentId"))
                .title(title)
                .channelName(channelName)
                .seasons(seasons)
                .build();
    }

    private static Episode toEpisode(ReadableMap map, String seriesName, String channelName, ColorPalette palette,
                                     int seasonIndex, int seasonNumber) throws ConverterException {
        // Only the wrapped fields are turned from null into empty; contentId, endpoint, duration,
        // synopsisLong and certification pass through as ReadableMapUtils returns them.
        // Availability is true when "isAvailable" is absent, so {} gives true, and otherwise
        // follows its value. Next-available-episode always starts false.
        return Episode.builder()
                .setTitle(ReadableMapUtils.getString(map, "title", true))
                .setSeriesName(seriesName)
                .setChannelName(orEmpty(channelName))
                .setColorPalette(palette)
                .setContentId(ReadableMapUtils.getString(map, "contentId"))
                .setEndpoint(ReadableMapUtils.getString(map, "endpoint"))
                .setProviderVariantId(orEmpty(ReadableMapUtils.getString(map, "providerVariantId")))
                .setNumber(ReadableMapUtils.getInt(map, "number", 0))
                .setSeasonIndex(seasonIndex)
                .setSeasonNumber(seasonNumber)
                .setDuration(ReadableMapUtils.getString(map, "duration"))
                .setDurationSeconds(ReadableMapUtils.getInt(map, "durationSeconds", 0))
                .setProgress(ReadableMapUtils.getInt(map, "progress", 0))
                .setStreamPosition(ReadableMapUtils.getInt(map, "streamPosition", 0))
                .setSynopsisBrief(orEmpty(ReadableMapUtils.getString(map, "synopsis")))
                .setSynopsisLong(ReadableMapUtils.getString(map, "synopsisLong"))
                .setSubtitlesAvailable(ReadableMapUtils.getBoolean(map, "subtitlesAvailable"))
                .setStartOfCredits(ReadableMapUtils.getDouble(map, "startOfCredits"))
                .setAvailable(!map.hasKey("isAvailable") || ReadableMapUtils.getBoolean(map, "isAvailable"))
                .setNextAvailableEpisode(false)
                .setDownloadable(ReadableMapUtils.getBoolean(map, "isDownloadable"))
                .setIdentifier(orEmpty(ReadableMapUtils.getString(map, "identifier")))
                .setClassification(orEmpty(ReadableMapUtils.getString(map, "classification")))
                .setCertification(ReadableMapUtils.getString(map, "certification"))
                .setGenres(orEmpty(ReadableMapUtils.getString(map, "genres")))
                .build();
    }

    /**
     * Turns null into an empty string and returns every other value unchanged.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
