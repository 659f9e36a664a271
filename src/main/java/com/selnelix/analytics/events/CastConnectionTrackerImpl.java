/*
 * Turns each Cast connection change into one of two fixed event names, chosen by the connected
 * flag, and logs it through AnalyticsEvents.
 */
package com.selnelix.analytics.events;

import android.app.Activity;

import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.analytics.tracking.CastConnectionTracker;

/**
 * Logs each Cast connection change as an app event.
 */
public class CastConnectionTrackerImpl implements CastConnectionTracker {

    @Override
    public void trackCastConnection(boolean connected, Activity activity) {
        AnalyticsEvents.logEvent(connected ? "chromecast_connected" : "chromecast_not_connected");
    }
}
