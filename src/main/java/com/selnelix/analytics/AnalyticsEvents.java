package com.selnelix.analytics;

import analytics.service.AnalyticsService;

/**
 * Static app events and properties sent to the analytics service.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    public static void logEvent(String event) {
        AnalyticsService.getInstance().trackEvent(event);
    }

    public static void setProperty(String name, int value) {
        AnalyticsService.getInstance().setProperty(name, value);
    }
}
