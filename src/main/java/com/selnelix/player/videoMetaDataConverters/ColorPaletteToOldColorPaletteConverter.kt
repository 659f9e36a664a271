package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.corecomponents.data.model.ColorPalette as DomainColorPalette

class ColorPaletteToOldColorPaletteConverter : BaseMapperToPresentation<DomainColorPalette, ColorPalette>() {

    /**
     * Copies the four colours one to one into a newly built palette. No defaults are added here.
     */
    override fun mapToPresentation(toBeTransformed: DomainColorPalette): ColorPalette {
        return ColorPalette.builder()
            .setPrimaryColor(toBeTransformed.primaryColor)
            .setSecondaryColor(toBeTransformed.secondaryColor)
            .setTertiaryColor(toBeTransformed.tertiaryColor)
            .setQuaternaryColor(toBeTransformed.quaternaryColor)
            .build()
    }
}
