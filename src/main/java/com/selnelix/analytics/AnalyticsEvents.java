package com.selnelix.analytics;

import timber.log.Timber;

/**
 * App-wide events logged by name.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    public static void logEvent(String name) {
        Timber.i("Analytics event: %s", name);
    }
}
