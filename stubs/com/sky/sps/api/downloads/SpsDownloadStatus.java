package com.sky.sps.api.downloads;

/** Stand-in for the SPS client: the status of a download transaction on the server. */
public enum SpsDownloadStatus {
    BOOKED,
    CANCELLED,
    DELETED,
    CONFIRMED_DELETED
}
