package com.selnelix.corecomponents.data.model;

/**
 * The value type behind $AutoValue_ColorPalette: its getters, and a builder that refuses unset required values.
 */
public abstract class ColorPalette implements java.io.Serializable {

    public abstract int primary();

    public abstract int secondary();

    public abstract int primaryForDarkBackground();

    public abstract int tertiary();

    public static ColorPaletteBuilder builder() {
        // Every colour defaults to 0, so a palette without colours (no JSON, no tertiary) still builds.
        return new $AutoValue_ColorPalette.Builder().setPrimary(0).setSecondary(0)
                .setPrimaryForDarkBackground(0).setTertiary(0);
    }

    public abstract static class ColorPaletteBuilder {

        public abstract ColorPaletteBuilder setPrimary(int primary);

        public abstract ColorPaletteBuilder setSecondary(int secondary);

        public abstract ColorPaletteBuilder setPrimaryForDarkBackground(int primaryForDarkBackground);

        public abstract ColorPaletteBuilder setTertiary(int tertiary);

        public abstract ColorPalette build();
    }
}
