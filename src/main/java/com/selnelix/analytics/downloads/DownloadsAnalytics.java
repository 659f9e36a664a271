/*
 * Builds one text event for each download action and passes it to AnalyticsEvents.logEvent,
 * prefixed with "DOWNLOADS" and the current segment. It acts as its own DownloadsView, progress
 * listener and error listener, so getDownloadsView returns this same instance. The segment is
 * shared state: setSegment changes the prefix of every later event, and it starts as PROGRAMME.
 */
package com.selnelix.analytics.downloads;

import android.content.Context;

import com.selnelix.analytics.AnalyticsConstants;
import com.selnelix.analytics.AnalyticsEvents;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.downloads.DownloadsView;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.error.model.ServiceResponse;

/**
 * Reports what the user does with downloads (start, pause, resume, open, errors, playout choices)
 * to analytics, under the current segment (programme or series).
 */
public class DownloadsAnalytics implements DownloadsView, DownloadsView.ProgressListener, DownloadsView.ErrorListener {

    public enum Segment {
        PROGRAMME,
        SERIES
    }

    private Segment segment = Segment.PROGRAMME;

    public DownloadsAnalytics(Context context) {
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public DownloadsView getDownloadsView() {
        return this;
    }

    /**
     * The words are joined by single spaces and a null detail is left off. So close() under SERIES
     * logs "DOWNLOADS SERIES CLOSE", and starting a download titled X under PROGRAMME logs
     * "DOWNLOADS PROGRAMME START X".
     */
    private void log(String action, String detail) {
        AnalyticsEvents.logEvent("DOWNLOADS " + segment + " " + action + (detail == null ? "" : " " + detail));
    }

    @Override
    public void close() {
        log("CLOSE", null);
    }

    @Override
    public void trackResume(DownloadAssetMetadata assetMetadata, int position) {
        log("RESUME", assetMetadata.getTitle());
    }

    @Override
    public void openDownload(DownloadContentInfo contentInfo, int position) {
        log("OPEN", contentInfo.getAssetMetadata().getTitle());
    }

    @Override
    public void trackItem(DownloadContentInfo contentInfo, int position, int total) {
        // Logged as DELETE with the title and the item's place. For example, position 2 of total 5
        // adds "2/5" after the title.
        log("DELETE", contentInfo.getAssetMetadata().getTitle() + " " + position + "/" + total);
    }

    @Override
    public void trackError(ServiceResponse status, boolean shown, DownloadAssetMetadata assetMetadata) {
        // Only the error code from the response's error model goes into the event.
        log("ERROR", status.toErrorModel().getErrorCode());
    }

    @Override
    public void trackPause(DownloadAssetMetadata assetMetadata, int position) {
        log("PAUSE", assetMetadata.getTitle());
    }

    @Override
    public void trackStart(DownloadAssetMetadata assetMetadata) {
        log("START", assetMetadata.getTitle());
    }

    @Override
    public void onErrorDialogFinished(AnalyticsScreen screen) {
        // A null screen gives the bare "QUEUE ERROR DISMISSED" event.
        log("QUEUE ERROR DISMISSED", screen == null ? null : screen.getValue());
    }

    @Override
    public void track(AnalyticsAction action, AnalyticsConstants.AnalyticsWatchMode watchMode) {
        // The root locale keeps the upper-casing the same whatever the device language is. The
        // watch mode's value is appended unchanged.
        log(action.getValue().toUpperCase(java.util.Locale.ROOT), watchMode.getValue());
    }
}
