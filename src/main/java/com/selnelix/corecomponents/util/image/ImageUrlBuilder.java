package com.selnelix.corecomponents.util.image;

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
}
