package com.selnelix.player.utils;

import android.net.Uri;

/**
 * Sets the stream quality the user chose on a stream URL: reduced quality asks the CDN for the
 * lower renditions through the "quality" query parameter; standard quality removes it.
 */
public final class StreamQualityHelper {

    static final String QUALITY_PARAMETER = "quality";

    public enum StreamQuality {
        REDUCED,
        STANDARD
    }

    private StreamQualityHelper() {
    }

    /**
     * The URL with the quality applied. Only http(s) stream URLs are changed; any other URL (a
     * downloaded file, null or empty) is returned as it is.
     */
    public static String applyQuality(String url, StreamQuality quality) {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (uri == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!QUALITY_PARAMETER.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        if (quality == StreamQuality.REDUCED) {
            builder.appendQueryParameter(QUALITY_PARAMETER, "reduced");
        }
        return builder.build().toString();
    }
}
