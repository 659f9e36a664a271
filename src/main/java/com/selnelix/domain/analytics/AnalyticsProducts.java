package com.selnelix.domain.analytics;

/**
 * The product a tracked screen belongs to.
 */
public enum AnalyticsProducts {
    DETAILS, PLAYER;

    public String getValue() {
        return AnalyticsContract.textOf(this);
    }
}
