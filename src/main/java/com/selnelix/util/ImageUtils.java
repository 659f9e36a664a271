package com.selnelix.util;

import android.view.View;
import android.view.ViewGroup;

import com.selnelix.corecomponents.view.widget.NowTvImageView;

/**
 * Image view helpers: loading for the player's views, sizing for the page's views.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Loads the image at that URL into the view; a blank URL clears it.
     */
    public static void loadImage(NowTvImageView view, String url) {
        view.setVisibility(url == null || url.trim().isEmpty() ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        view.setImageURI(url);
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
