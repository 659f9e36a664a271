package com.selnelix.corecomponents.util.image;

import android.net.Uri;

/**
 * Builds image service URLs.
 */
public final class ImageUrlBuilder {

    private ImageUrlBuilder() {
    }

    /**
     * The URL an image is fetched and stored under: the given one, trimmed; empty when there is none.
     */
    public static String build(String url) {
        return url == null ? "" : url.trim();
    }

    /** The image scaled to a width in pixels (the image service's "width" parameter). */
    public static Uri buildScaledUri(String url, int width) {
        return Uri.parse(build(url)).buildUpon().appendQueryParameter("width", String.valueOf(width)).build();
    }

    /** A channel logo fitted to a height in pixels (the image service's "height" parameter). */
    public static Uri buildLogoUri(String url, int height) {
        return Uri.parse(build(url)).buildUpon().appendQueryParameter("height", String.valueOf(height)).build();
    }
}
