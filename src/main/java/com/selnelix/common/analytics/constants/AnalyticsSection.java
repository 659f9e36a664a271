package com.selnelix.common.analytics.constants;

import java.util.Locale;

/**
 * The app sections a status path names; each value is the constant's name in lower case.
 */
public enum AnalyticsSection {
    PLAYER;

    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
