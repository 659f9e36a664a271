package com.selnelix.provider;

import android.content.Context;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.analytics.AnalyticsTracker2;

/**
 * Holder permitting the retrieval of shared analytics instances.
 */
public class AnalyticsHolder {

    /**
     * Shared across the process and created on the first getAnalytics call.
     */
    private static AnalyticsTracker2 analytics;

    /**
     * Retrieve the shared analytics tracker, creating it on first use.
     *
     * @return The analytics tracker
     */
    public static AnalyticsTracker2 getAnalytics() {
        if (analytics == null) {
            analytics = new AnalyticsTracker2();
        }
        return analytics;
    }

    /**
     * Each call creates a new client. The listener runs later on that client's handler, not before
     * this method returns.
     */
    public static void bindAnalytics(final Context context, final AnalyticsConsumer listener) {
        final AnalyticsClient analyticsClient = new AnalyticsClient(context);
        analyticsClient.getHandler().post(() -> notifyAnalyticsBound(listener, analyticsClient));
    }

    private static void notifyAnalyticsBound(AnalyticsConsumer listener, AnalyticsClient analyticsClient) {
        listener.accept(analyticsClient);
    }


    public interface AnalyticsConsumer {
        void accept(final AnalyticsClient client);
    }
}
