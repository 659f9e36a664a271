package com.selnelix.analytics.events;

import android.content.Context;

import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.analytics.tracking.AnalyticsTracker;

/**
 * Reports the app events to the analytics service as named events.
 */
public class DefaultAnalyticsTracker implements AnalyticsTracker {

    @Override
    public void trackCalendarEventAdded(Context context) {
        AnalyticsEvents.logEvent("CALENDAR EVENT ADDED");
    }

    @Override
    public void trackCalendarEventError(Context context, String message) {
        AnalyticsEvents.logEvent("CALENDAR EVENT ERROR: " + message);
    }
}
