package com.selnelix.domain.analytics;

/**
 * Names of the analytics values the app sends.
 */
public interface AnalyticsContract {

    enum AnalyticsKey {
        KEY_CAMPAIGN,
        KEY_CAMPAIGN_ACTION
    }
}
