package com.selnelix.analytics.tracking;

import android.app.Activity;

/**
 * Tracks when the app connects to or disconnects from a Cast device.
 */
public interface CastConnectionTracker {

    void trackCastConnection(boolean connected, Activity activity);
}
