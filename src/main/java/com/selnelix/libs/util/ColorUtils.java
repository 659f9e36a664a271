package com.selnelix.libs.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * Colours of the app's buttons.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** Tints the button: the selected colour while selected or pressed, the normal colour otherwise. */
    public static void setButtonColors(ImageView button, int normalColor, int selectedColor, Context context) {
        int[][] states = {
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {}
        };
        button.setImageTintList(new ColorStateList(states, new int[] {selectedColor, selectedColor, normalColor}));
    }
}
