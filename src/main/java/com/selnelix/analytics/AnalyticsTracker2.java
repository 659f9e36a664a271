package com.selnelix.analytics;

/**
 * The process-wide analytics tracker that AnalyticsHolder.getAnalytics hands out.
 */
public class AnalyticsTracker2 {
}
