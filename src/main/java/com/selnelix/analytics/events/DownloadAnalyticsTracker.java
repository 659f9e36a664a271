/*
 * Subscribes to streams of download snapshots and logs a download's state only when it differs
 * from the last state seen for that download. All subscriptions added by trackDownloads share one
 * last-state map, so track is synchronized.
 */
package com.selnelix.analytics.events;

import android.content.Context;

import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * Reports each download's start, completion, failure and pause to analytics, once per change of
 * state (progress updates within a state are not reported).
 */
public class DownloadAnalyticsTracker {
    private final Context context;
    private final Map<String, DownloadState> lastStates = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DownloadAnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void trackDownloads(Flowable<DownloadContentInfo> downloads) {
        // An error ends only that subscription and is logged through Timber. The disposable is
        // kept in disposables.
        disposables.add(downloads.subscribe(this::track, e -> Timber.e(e, "Download analytics stopped")));
    }

    private synchronized void track(DownloadContentInfo info) {
        // An error or missing DRM info counts as FAILED. For example, a snapshot whose DRM state
        // is COMPLETED but which carries an error reports FAILED.
        DownloadState state = info.getError() != null || info.getDrmContentInfo() == null
                ? DownloadState.FAILED : info.getDrmContentInfo().getDownloadState();
        // Downloads are keyed by title, so two downloads with the same title share one last state.
        String contentId = info.getAssetMetadata().getTitle();
        // Map.put returns the previous state, so one call both records and compares. A download's
        // first snapshot compares with null and goes on to be logged.
        if (state == lastStates.put(contentId, state)) {
            return;
        }
        // Other states are stored but not logged. So QUEUED, then some unlogged state, then QUEUED
        // again logs QUEUED twice.
        switch (state) {
            case QUEUED:
            case COMPLETED:
            case FAILED:
            case PAUSED:
                AnalyticsEvents.logEvent("DOWNLOAD " + state + " " + contentId);
                break;
            default:
                break;
        }
    }
}
