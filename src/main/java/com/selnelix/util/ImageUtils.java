package com.selnelix.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Image view helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Gives the view the target size in pixels; a view not laid out yet keeps it for its first
     * layout.
     */
    public static void resize(int width, int height, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
