/*
 * Turns a domain colour palette into the core-components ColorPalette, with one builder setter per
 * domain field.
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.entity.ColorPalette as DomainColorPalette

class ColorPaletteToOldColorPaletteConverter : BaseMapperToPresentation<DomainColorPalette, ColorPalette>() {

    override fun mapToPresentation(toBeTransformed: DomainColorPalette): ColorPalette {
        // backgroundColor becomes primary, default becomes secondary, selected becomes
        // primaryForDarkBackground, and title becomes tertiary.
        return ColorPalette.builder()
            .setPrimary(toBeTransformed.backgroundColor)
            .setSecondary(toBeTransformed.default)
            .setPrimaryForDarkBackground(toBeTransformed.selected)
            .setTertiary(toBeTransformed.title)
            .build()
    }
}
