package com.selnelix.util;

import com.selnelix.corecomponents.view.widget.NowTvImageView;

/**
 * Image loading for the player's views.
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
}
