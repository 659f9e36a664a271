/*
 * Converts the JS deep link map into DeepLinkData and supplies the colour palette reading used by
 * the other converters. map checks the type key first. It then reads each field through hasValue
 * with a default, so a missing or null field other than the type gets its default instead of an
 * error.
 */
package com.selnelix.data.converter;

import android.graphics.Color;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.DeepLinkData;

/**
 * Maps the JS answer to a deep link to DeepLinkData. The type is mandatory; a missing text is
 * empty, a missing number zero and a missing colour black.
 */
public final class DeepLinkMapper {

    static final String KEY_TYPE = "type";

    private DeepLinkMapper() {
    }

    public static DeepLinkData map(ReadableMap map) throws ConverterException {
        // Example: {type: series, seasonNumber: 2} gives empty texts, season 2, episode 0,
        // addToWatchlist false and an all-black palette.
        if (map == null || !hasValue(map, KEY_TYPE)) {
            throw new ConverterException(KEY_TYPE);
        }
        return DeepLinkData.builder()
                .setTitle(getString(map, "title"))
                .setEndpoint(getString(map, "endpoint"))
                .setType(map.getString(KEY_TYPE))
                .setDeeplink(getString(map, "deeplink"))
                .setSectionNavigation(getString(map, "sectionNavigation"))
                .setColorPalette(getColorPalette(hasValue(map, "colorPalette") ? map.getMap("colorPalette") : null))
                .setAddToWatchlist(hasValue(map, "addToWatchlist") && map.getBoolean("addToWatchlist"))
                .setOmniture(getString(map, "omniture"))
                .setAction(getString(map, "action"))
                .setSeasonNumber(hasValue(map, "seasonNumber") ? map.getInt("seasonNumber") : 0)
                .setEpisodeNumber(hasValue(map, "episodeNumber") ? map.getInt("episodeNumber") : 0)
                .build();
    }

    /**
     * A palette from a map of "#RRGGBB" colours; a missing map or a missing or unreadable colour gives
     * black.
     */
    static ColorPalette getColorPalette(ReadableMap map) {
        // Each colour is read on its own, so one bad value turns only that colour black.
        return ColorPalette.builder()
                .setPrimary(getColor(map, "primary"))
                .setSecondary(getColor(map, "secondary"))
                .setPrimaryForDarkBackground(getColor(map, "primaryForDarkBackground"))
                .setTertiary(getColor(map, "tertiary"))
                .build();
    }

    private static int getColor(ReadableMap map, String key) {
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
            // "#12", and that case becomes black here.
            return map != null && hasValue(map, key) ? Color.parseColor(map.getString(key)) : Color.BLACK;
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    private static String getString(ReadableMap map, String key) {
        return hasValue(map, key) ? map.getString(key) : "";
    }

    /**
     * A key that is present but holds a JS null counts as missing, so the readers in this class
     * fall back to their defaults for it.
     */
    private static boolean hasValue(ReadableMap map, String key) {
        return map.hasKey(key) && map.getType(key) != ReadableType.Null;
    }
}
