package com.selnelix.analytics;

/**
 * First segments of the download analytics paths.
 */
public enum AnalyticsPathKey {
    DOWNLOAD, DOWNLOADS;

    public String getValue() {
        return AnalyticsConstants.textOf(this);
    }
}
