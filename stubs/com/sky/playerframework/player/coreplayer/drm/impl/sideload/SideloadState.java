package com.sky.playerframework.player.coreplayer.drm.impl.sideload;

/** Stand-in for the player framework's download engine: the states of a download, in order of progress. */
public enum SideloadState {
    NOT_INITIATED,
    BOOKING_FAILED,
    FAILED,
    BOOKING,
    QUEUED,
    PAUSED,
    DOWNLOADING,
    COMPLETED;

    /** True while the engine still works on the download (booking, queued, downloading, paused). */
    public boolean isTransientState() {
        return this == BOOKING || this == QUEUED || this == DOWNLOADING || this == PAUSED;
    }

    public boolean isMoreProgressedState(SideloadState other) {
        return other == null || ordinal() > other.ordinal();
    }

    public static boolean isFailed(SideloadState state) {
        return state == FAILED;
    }

    public static boolean isCompleted(SideloadState state) {
        return state == COMPLETED;
    }

    public static boolean isDownloading(SideloadState state) {
        return state == DOWNLOADING;
    }

    public static boolean isQueued(SideloadState state) {
        return state == QUEUED;
    }

    public static boolean isPaused(SideloadState state) {
        return state == PAUSED;
    }

    public static boolean isBookingFailed(SideloadState state) {
        return state == BOOKING_FAILED;
    }

    public static boolean isNotInitiated(SideloadState state) {
        return state == null || state == NOT_INITIATED;
    }
}
