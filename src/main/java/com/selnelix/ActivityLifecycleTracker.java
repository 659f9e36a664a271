/*
 * Passes activity lifecycle events to a DrmErrorContract.Presenter, but only for activities that
 * implement DrmErrorContract.View. Starting attaches the view with its analytics screen, resuming
 * reports it again, and stopping detaches it. The attachedView field links start and stop, so only
 * the view last attached can cause a detach. Until setListener gives a presenter, every event is
 * dropped.
 */
package com.selnelix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selnelix.contracts.DrmErrorContract;

/**
 * Follows the app's activities and tells the download-queue dialog presenter when a screen that
 * can show its dialogs comes, returns or goes.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private DrmErrorContract.Presenter listener;
    private DrmErrorContract.View attachedView;

    public void setListener(DrmErrorContract.Presenter listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null && activity instanceof DrmErrorContract.View) {
            DrmErrorContract.View view = (DrmErrorContract.View) activity;
            attachedView = view;
            listener.onViewAttached(view, view.getAnalyticsScreen());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listener != null && activity instanceof DrmErrorContract.View) {
            DrmErrorContract.View view = (DrmErrorContract.View) activity;
            listener.onViewResumed(view, view.getAnalyticsScreen());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the view last started detaches: if A starts and then B starts, A stopping
        // afterwards leaves B attached because attachedView is B.
        if (listener != null && activity instanceof DrmErrorContract.View && activity == attachedView) {
            attachedView = null;
            listener.onViewDetached();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
