package com.selnelix.analytics.tracking;

import android.content.Context;

/**
 * App events reported from the screens and helpers that hold a tracker.
 */
public interface AnalyticsTracker {

    void trackCalendarEventAdded(Context context);

    void trackCalendarEventError(Context context, String message);
}
