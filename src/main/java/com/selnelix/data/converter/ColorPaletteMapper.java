package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.corecomponents.data.model.ColorPalette;

/**
 * Reads the colour palette map held under a key of a content map; a missing map or colour is black.
 */
public final class ColorPaletteMapper {

    private ColorPaletteMapper() {
    }

    public static ColorPalette fromMap(ReadableMap map, String key) {
        return DeepLinkMapper.getColorPalette(map.hasKey(key) && !map.isNull(key) ? map.getMap(key) : null);
    }
}
