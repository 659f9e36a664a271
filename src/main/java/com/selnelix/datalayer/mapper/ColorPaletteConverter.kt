/*
 * Reads a colour palette out of a React Native ReadableMap into the four colour ints ColorPalette
 * takes: primary, secondary, primary for dark backgrounds, and tertiary, in that order. Each key
 * goes through getColor, which yields black for a missing, empty or unreadable value, and the
 * dark-background colour falls back to primary.
 */
package com.selnelix.datalayer.mapper

import android.graphics.Color
import android.text.TextUtils
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.error.ConverterException
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.util.ReadableMapUtils

open class ColorPaletteConverter : BaseMapperToDomain<ReadableMap, ColorPalette>() {
    @Throws(ConverterException::class)
    override fun mapToDomain(map: ReadableMap): ColorPalette {
        return ColorPalette(
            getColor(map, "primary"),
            getColor(map, "secondary"),
            getMainForDarkBackground(map),
            getColor(map, "tertiary")
        )
    }

    // Falls back to black when the colour is missing
    @Throws(ConverterException::class)
    private fun getColor(colorPaletteMap: ReadableMap, key: String): Int {
        return if (TextUtils.isEmpty(ReadableMapUtils.getString(colorPaletteMap, key))) {
            Color.parseColor("#000000")
        } else {
            val colorHex = ReadableMapUtils.getString(colorPaletteMap, key)
            // A non-empty value that parseColor cannot read also falls back to black.
            try {
                // A "#RRGGBB" string such as "#FF0000" parses to the opaque int 0xFFFF0000.
                Color.parseColor(colorHex)
            } catch (e: IllegalArgumentException) {
                Color.parseColor("#000000")
            }
        }
    }

    @Throws(ConverterException::class)
    private fun getMainForDarkBackground(colorPaletteMap: ReadableMap): Int {
        val mainColor = ReadableMapUtils.getString(colorPaletteMap, "primaryForDarkBackground")
        // The fallback only covers an empty key: with primaryForDarkBackground absent and primary
        // "#123456", the result is primary's colour, but an unparsable primaryForDarkBackground
        // gives black, not primary.
        return if (TextUtils.isEmpty(mainColor)) getColor(colorPaletteMap, "primary") else getColor(colorPaletteMap, "primaryForDarkBackground")
    }
}
