package com.selnelix.downloads.util;

import java.util.Locale;

/**
 * The size of a download from its bitrate and length, as "1.2 GB" or "850 MB".
 */
public final class DownloadSizeFormatter {

    private DownloadSizeFormatter() {
    }

    /**
     * @param bitrate bits per second
     * @param seconds length of the content
     * @return the size, or "" when either is unknown
     */
    public static String formatFileSize(int bitrate, long seconds) {
        if (bitrate <= 0 || seconds <= 0) {
            return "";
        }
        double megabytes = bitrate * (double) seconds / 8 / 1000 / 1000;
        if (megabytes >= 1000) {
            return String.format(Locale.UK, "%.1f GB", megabytes / 1000);
        }
        return String.format(Locale.UK, "%d MB", Math.round(megabytes));
    }
}
