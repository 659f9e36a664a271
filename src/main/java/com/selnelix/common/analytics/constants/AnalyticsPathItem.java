package com.selnelix.common.analytics.constants;

import java.util.Locale;

/**
 * Items of a reported status path; each value is the constant's name in lower case, words split by
 * spaces ("subtitles on").
 */
public enum AnalyticsPathItem {
    SUBTITLES_AVAILABLE, SUBTITLES_UNAVAILABLE, SUBTITLES_ON, SUBTITLES_OFF;

    public String getValue() {
        return name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }
}
