package com.selnelix.player.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.selnelix.corecomponents.data.model.ColorPalette;

import eu.sky.atlas.prod.es.R;

/**
 * The two ends of the player controls' gradient, taken from the video's colour palette. A missing
 * palette, or a colour left at 0 (unset), falls back to the player's own colours.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getStartColor(ColorPalette colorPalette, Context context) {
        return colorPalette != null && colorPalette.primary() != 0 ? colorPalette.primary()
            : ContextCompat.getColor(context, R.color.player_controls_color);
    }

    public static int getEndColor(ColorPalette colorPalette, Context context) {
        return colorPalette != null && colorPalette.secondary() != 0 ? colorPalette.secondary()
            : ContextCompat.getColor(context, R.color.player_controls_background);
    }
}
