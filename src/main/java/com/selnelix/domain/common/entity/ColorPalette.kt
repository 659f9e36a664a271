package com.selnelix.domain.common.entity

/**
 * The four colours of an asset's palette, in the order the converters pass them.
 */
data class ColorPalette(
    val backgroundColor: Int,
    val default: Int,
    val selected: Int,
    val title: Int
)
