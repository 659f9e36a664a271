package com.selnelix.util;

import androidx.annotation.Nullable;

import com.selnelix.corecomponents.data.model.HDStreamFormatVod;

import java.util.Collection;

/**
 * Simple ChromeCast utility class
 */
public final class ChromecastUtils {

    /**
     * Returns true only if both parameters are true
     */
    public static boolean allOf(boolean first, boolean second) {
        return first && second;
    }

    /**
     * Gets ChromeCast stream url
     */
    @Nullable
    public static String getChromecastStreamUrl(@Nullable HDStreamFormatVod hdStreamFormatVod, boolean isVodPlayable, boolean isGooglePlayServicesInstalled) {
        // A URL is returned only when metadata is present, the item is playable, Play Services are
        // installed and the formats include "CHROMECAST"; otherwise the result is null. The null
        // check comes first, so the later dereference is guarded.
        boolean isChromecastStreamAvailable = hdStreamFormatVod != null && allOf(isVodPlayable, isGooglePlayServicesInstalled) && supportsChromecast(hdStreamFormatVod.getDeviceIds());
        return isChromecastStreamAvailable ? hdStreamFormatVod.getStreamUrl() : null;
    }

    /**
     * True if streams array set contains "CHROMECAST"
     */
    private static boolean supportsChromecast(@Nullable Collection<String> formatsSet) {
        // The match against "CHROMECAST" is case-sensitive, and a null set counts as unsupported.
        return formatsSet != null && formatsSet.contains("CHROMECAST");
    }
}
