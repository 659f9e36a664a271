/*
 * Final subclass of $AutoValue_ColorPalette whose constructor passes the four colours to it
 * unchanged, in order.
 */
package com.selnelix.corecomponents.data.model;

final class AutoValue_ColorPalette extends $AutoValue_ColorPalette {

    AutoValue_ColorPalette(int primary, int secondary, int primaryForDarkBackground, int tertiary) {
        super(primary, secondary, primaryForDarkBackground, tertiary);
    }
}
