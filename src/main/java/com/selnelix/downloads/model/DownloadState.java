/*
 * Lists the lifecycle states of a download and offers checks for whether a state is in progress or
 * matches one particular state.
 */
package com.selnelix.downloads.model;

public enum DownloadState {
    NOT_INITIATED,
    DOWNLOADING,
    COMPLETED,
    FAILED,
    PAUSED,
    QUEUED,
    BOOKING,
    BOOKING_FAILED;

    /**
     * Only BOOKING, QUEUED and DOWNLOADING count as active; PAUSED, FAILED, BOOKING_FAILED,
     * COMPLETED and NOT_INITIATED do not.
     */
    public boolean isActive() {
        return (this == BOOKING || this == QUEUED || this == DOWNLOADING);
    }

    /**
     * Each static check calls equals on the constant, so a null argument yields false instead of
     * throwing.
     */
    public static boolean isDownloading(DownloadState downloadState) {
        return DOWNLOADING.equals(downloadState);
    }

    public static boolean isCompleted(DownloadState downloadState) {
        return COMPLETED.equals(downloadState);
    }

    public static boolean isPaused(DownloadState downloadState) {
        return PAUSED.equals(downloadState);
    }

    public static boolean isQueued(DownloadState downloadState) {
        return QUEUED.equals(downloadState);
    }

    public static boolean isBooking(DownloadState downloadState) {
        return BOOKING.equals(downloadState);
    }

    public static boolean isBookingFailed(DownloadState downloadState) {
        return BOOKING_FAILED.equals(downloadState);
    }
}
