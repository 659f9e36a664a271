/*
 * Implements AnalyticsTracker over two outlets. Calendar results go out as plain text events
 * through AnalyticsEvents. Page views and tab selections go to the AnalyticsService singleton as a
 * state and as an action, both carrying the same section-and-tab data map.
 */
package com.selnelix.analytics.events;

import android.content.Context;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.analytics.tracking.AnalyticsTracker;
import com.selnelix.data.model.MenuItemModel;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.service.AnalyticsService;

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
        // The message is appended by string concatenation, so a null message gives "CALENDAR EVENT
        // ERROR: null".
        AnalyticsEvents.logEvent("CALENDAR EVENT ERROR: " + message);
    }

    /** The page is reported as "section:tab". */
    @Override
    public void trackPageView(Context context, MenuItemModel menuItem, String tabName) {
        AnalyticsService.getInstance().trackState(AnalyticsClient.buildPath(menuItem.getSection(), tabName).toString(), sectionData(menuItem, tabName));
    }

    @Override
    public void trackTabSelection(Context context, MenuItemModel menuItem, String tabName) {
        AnalyticsService.getInstance().trackAction("tab selected", sectionData(menuItem, tabName));
    }

    /**
     * A LinkedHashMap keeps section ahead of tab in the map's order. Both values pass through
     * AnalyticsClient.formatValue first.
     */
    private static Map<String, Object> sectionData(MenuItemModel menuItem, String tabName) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("section", AnalyticsClient.formatValue(menuItem.getSection()));
        data.put("tab", AnalyticsClient.formatValue(tabName));
        return data;
    }
}
