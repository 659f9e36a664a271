package com.selnelix.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selnelix.domain.analytics.AnalyticsContract;

import java.util.Map;

import timber.log.Timber;

/**
 * Sends the app's analytics events; its handler is the thread the events are sent from.
 */
public class AnalyticsClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnalyticsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Handler getHandler() {
        return handler;
    }

    public void trackCampaign(Map<AnalyticsContract.AnalyticsKey, String> params) {
        Timber.i("Analytics campaign: %s", params);
    }

    public void trackLaunch(Activity activity) {
        Timber.i("Analytics launch: %s", activity.getClass().getSimpleName());
    }
}
