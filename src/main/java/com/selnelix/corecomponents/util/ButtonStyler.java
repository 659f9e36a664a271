package com.selnelix.corecomponents.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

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

    /**
     * Colours a page button (more like this, add to My TV) with the page's button colour. A button with
     * a background is tinted; one without gets the colour as its background. A text button keeps its
     * text readable in white.
     */
    public static void applyColor(View button, int color) {
        if (button == null) {
            return;
        }
        if (button.getBackground() != null) {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color));
        } else {
            button.setBackgroundColor(color);
        }
        if (button instanceof TextView) {
            ((TextView) button).setTextColor(0xFFFFFFFF);
        }
    }
}
