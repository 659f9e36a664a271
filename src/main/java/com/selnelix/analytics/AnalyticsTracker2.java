package com.selnelix.analytics;

/**
 * The shared analytics tracker that AnalyticsHolder hands out.
 */
public class AnalyticsTracker2 {
}
