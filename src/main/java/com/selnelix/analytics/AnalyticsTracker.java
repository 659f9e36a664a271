package com.selnelix.analytics;

import analytics.service.AnalyticsService;

/**
 * The signed-in user's analytics tracking id, sent with every report while it is set.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void setTrackingId(String trackingId) {
        AnalyticsService.getInstance().setVisitorId(trackingId);
    }

    public static void clearTrackingId() {
        AnalyticsService.getInstance().setVisitorId(null);
    }
}
