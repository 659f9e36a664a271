package com.selnelix.data.palette

import com.facebook.react.bridge.ReadableMap
import com.selnelix.datalayer.mapper.ColorPaletteConverter
import com.selnelix.util.ReadableMapUtils

/**
 * Reads the colour palette map under a key; missing colours are black, as in ColorPaletteConverter.
 */
object ColorPaletteParser {

    data class ParsedColorPalette(val primaryColor: Int, val secondaryColor: Int, val tertiaryColor: Int)

    fun parse(map: ReadableMap, key: String): ParsedColorPalette {
        val palette = ColorPaletteConverter().mapToDomain(ReadableMapUtils.getMap(map, key))
        return ParsedColorPalette(palette.backgroundColor, palette.default, palette.title)
    }
}
