/*
 * Wraps one download's info and progress and derives from them a state, a user-facing text and a
 * system Notification. A missing DRM info or any error counts as FAILED. The final states decide
 * both which updates NotificationPopup shows and whether the system notification can be swiped
 * away.
 */
package com.selnelix.notifications.download;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;

import eu.sky.atlas.prod.es.R;

/**
 * One download update as the user sees it: a system notification and, when it ends, a pop-up.
 */
public class DownloadNotification {
    /**
     * Shared with NotificationEventSource, which creates this channel on Android 8 and later;
     * build() posts to it.
     */
    static final String CHANNEL_ID = "downloads";

    private final Context context;
    private final DownloadContentInfo info;
    private final int progress;
    private final boolean spsError;

    public DownloadNotification(Context context, DownloadContentInfo info, int progress, boolean spsError) {
        // Keeping only the application context means an instance held in a stream does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.info = info;
        this.progress = progress;
        this.spsError = spsError;
    }

    public String getContentId() {
        // The asset title serves as the key: it tags the system notification and tells pop-ups
        // apart.
        return info.getAssetMetadata().getTitle();
    }

    public DownloadState getState() {
        // An error takes precedence over any DRM state, and no DRM info at all also counts as
        // failed.
        if (info.getError() != null || info.getDrmContentInfo() == null) {
            return DownloadState.FAILED;
        }
        return info.getDrmContentInfo().getDownloadState();
    }

    public boolean isSpsError() {
        return spsError;
    }

    /** Completion and failure end a download and are shown as a pop-up too. */
    public boolean isFinal() {
        DownloadState state = getState();
        return state == DownloadState.COMPLETED || state == DownloadState.FAILED || state == DownloadState.BOOKING_FAILED;
    }

    public String getText() {
        switch (getState()) {
            case DOWNLOADING:
                // Negative progress is formatted as 0, e.g. -1 is shown as 0.
                return context.getString(R.string.download_notification_downloading, Math.max(progress, 0));
            case COMPLETED:
                return context.getString(R.string.download_notification_completed);
            case PAUSED:
                return context.getString(R.string.download_notification_paused);
            case QUEUED:
            case BOOKING:
                return context.getString(R.string.download_notification_queued);
            default:
                // Reached by FAILED, BOOKING_FAILED and any other state not listed above.
                return context.getString(spsError ? R.string.download_error_not_entitled : R.string.download_notification_failed);
        }
    }

    Context context() {
        return context;
    }

    public String getTitle() {
        return info.getAssetMetadata().getSubtitle();
    }

    Notification build() {
        // Ongoing means the user cannot swipe it away: DOWNLOADING and QUEUED are ongoing, while
        // PAUSED and COMPLETED can be dismissed. Alerting only once keeps repeated updates under
        // the same tag silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getTitle())
                .setContentText(getText())
                .setOnlyAlertOnce(true)
                .setOngoing(!isFinal() && getState() != DownloadState.PAUSED);
        if (getState() == DownloadState.DOWNLOADING) {
            // Negative progress gives an indeterminate bar: -1 becomes setProgress(100, 0, true),
            // while 42 shows 42 of 100.
            builder.setProgress(100, Math.max(progress, 0), progress < 0);
        }
        return builder.build();
    }
}
