package com.selnelix.corecomponents.util;

import android.graphics.Color;

/**
 * Colour helpers for the themed buttons.
 */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    /**
     * The colour with its alpha set to the given fraction (0..1) of full opacity.
     */
    public static int applyAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
