package com.selnelix.analytics.tracking;

import android.content.Context;

import com.selnelix.data.model.MenuItemModel;

/**
 * App events reported from the screens and helpers that hold a tracker.
 */
public interface AnalyticsTracker {

    void trackCalendarEventAdded(Context context);

    void trackCalendarEventError(Context context, String message);

    /** A section's page view, with the tab selected on it (null when none). */
    void trackPageView(Context context, MenuItemModel menuItem, String tabName);

    void trackTabSelection(Context context, MenuItemModel menuItem, String tabName);
}
