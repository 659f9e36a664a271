package com.selnelix.corecomponents.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a font from the app's assets by its path, once per path.
 */
public final class FontLoader {

    private static final FontLoader INSTANCE = new FontLoader();

    private final Map<String, Typeface> fonts = new HashMap<>();

    private FontLoader() {
    }

    public static FontLoader getInstance() {
        return INSTANCE;
    }

    /** The font at that asset path, or the default font when the path holds none. */
    public synchronized Typeface loadFont(String fontPath, Context context) {
        Typeface font = fonts.get(fontPath);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (RuntimeException e) {
                font = Typeface.DEFAULT;
            }
            fonts.put(fontPath, font);
        }
        return font;
    }
}
