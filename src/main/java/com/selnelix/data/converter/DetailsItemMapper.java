package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.DetailsItem;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.util.ReadableMapUtils;

import java.util.ArrayList;

/**
 * Maps the item that JS asks a details page for. The title, type and end point are mandatory; other
 * texts are empty and numbers zero when missing.
 */
public final class DetailsItemMapper {

    private DetailsItemMapper() {
    }

    public static DetailsItem toDetailsItem(ReadableMap map) throws ConverterException {
        return DetailsItem.builder()
                .setTitle(ReadableMapUtils.getString(map, "title", true))
                .setEndpoint(ReadableMapUtils.getString(map, "endpoint", true))
                .setCatalogType(ReadableMapUtils.getString(map, "type", true))
                .setSectionType(ReadableMapUtils.getString(map, "sectionType"))
                .setClassification(ReadableMapUtils.getString(map, "classification"))
                .setSynopsis(ReadableMapUtils.getString(map, "synopsis"))
                .setChannelLogoUrlDark(ReadableMapUtils.getString(map, "channelLogoUrlDark"))
                .setChannelLogoUrlLight(ReadableMapUtils.getString(map, "channelLogoUrlLight"))
                .setPortraitImageUrl(ReadableMapUtils.getString(map, "portraitImageUrl"))
                .setCertificate(ReadableMapUtils.getString(map, "certificate"))
                .setSeasonsAsString(ReadableMapUtils.getString(map, "seasonsAsString"))
                .setEpisodesAsString(ReadableMapUtils.getString(map, "episodesAsString"))
                .setSeasonNumber(ReadableMapUtils.getInt(map, "seasonNumber", 0))
                .setEpisodeNumber(ReadableMapUtils.getInt(map, "episodeNumber", 0))
                .setIdentifier(ReadableMapUtils.getString(map, "id"))
                .setLandscapeImageUrl(ReadableMapUtils.getString(map, "landscapeImageUrl"))
                .setColorPalette(DeepLinkMapper.getColorPalette(getMap(map, "colorPalette")))
                .setSeriesUuid(ReadableMapUtils.getString(map, "seriesUuid"))
                .setPrivacyRestrictions(new ArrayList<>())
                .build();
    }

    public static WatchLiveItem toWatchLiveItem(ReadableMap map) throws ConverterException {
        return WatchLiveItem.builder()
                .title(ReadableMapUtils.getString(map, "title", true))
                .imageUrl(ReadableMapUtils.getString(map, "imageUrl"))
                .startTime(ReadableMapUtils.getString(map, "startTime"))
                .endTime(ReadableMapUtils.getString(map, "endTime"))
                .statusText(ReadableMapUtils.getString(map, "statusText"))
                .progress(ReadableMapUtils.getInt(map, "progress", 0))
                .now(ReadableMapUtils.getBoolean(map, "isNow"))
                .duration(ReadableMapUtils.getString(map, "duration"))
                .nextMetaPrimary(ReadableMapUtils.getString(map, "nextMetaPrimary"))
                .nextMetaSecondary(ReadableMapUtils.getString(map, "nextMetaSecondary"))
                .channelId(ReadableMapUtils.getString(map, "channelId"))
                .contentId(ReadableMapUtils.getString(map, "contentId"))
                .startTimeInSeconds(ReadableMapUtils.getDouble(map, "startTimeSeconds"))
                .durationInSeconds(ReadableMapUtils.getDouble(map, "durationSeconds"))
                .build();
    }

    public static CatalogItem toCatalogItem(DetailsItem detailsItem) {
        return CatalogItem.builder()
                .title(detailsItem.getTitle())
                .colorPalette(detailsItem.getColorPalette())
                .endpoint(detailsItem.getEndpoint())
                .classification(detailsItem.getClassification())
                .certificate(detailsItem.getCertificate())
                .seasonNumber(detailsItem.getSeasonNumber())
                .build();
    }

    public static KidsItem toKidsItem(ReadableMap map) throws ConverterException {
        return KidsItem.builder()
                .setEndpoint(ReadableMapUtils.getString(map, "endpoint"))
                .setTitle(ReadableMapUtils.getString(map, "title", true))
                .setSeriesName(ReadableMapUtils.getString(map, "seriesName"))
                .setImageUrl(ReadableMapUtils.getString(map, "imageUrl"))
                .setContentId(ReadableMapUtils.getString(map, "contentId"))
                .setChannelLogoHeightPercentage(ReadableMapUtils.getDouble(map, "channelLogoHeightPercentage"))
                .setChannelLogoPdpHeightPercentage(ReadableMapUtils.getDouble(map, "channelLogoPdpHeightPercentage"))
                .setColorPalette(DeepLinkMapper.getColorPalette(getMap(map, "colorPalette")))
                .setChannelName(ReadableMapUtils.getString(map, "channelName"))
                .setStartOfCredits(ReadableMapUtils.getDouble(map, "startOfCredits"))
                .setStartTimeSeconds(ReadableMapUtils.getDouble(map, "startTimeSeconds"))
                .setClassification(ReadableMapUtils.getString(map, "classification"))
                .setDurationSeconds(ReadableMapUtils.getDouble(map, "durationSeconds"))
                .setEpisodeNumber(ReadableMapUtils.getInt(map, "episodeNumber", 0))
                .setSeasonNumber(ReadableMapUtils.getInt(map, "seasonNumber", 0))
                .setProgress(ReadableMapUtils.getInt(map, "progress", 0))
                .setDownloadable(ReadableMapUtils.getBoolean(map, "isDownloadable"))
                .setProviderVariantId(ReadableMapUtils.getString(map, "providerVariantId"))
                .setSectionNavigation(ReadableMapUtils.getString(map, "sectionNavigation"))
                .build();
    }

    static ReadableMap getMap(ReadableMap map, String key) {
        return ReadableMapUtils.hasTypedKey(map, key, ReadableType.Map) ? map.getMap(key) : null;
    }
}
