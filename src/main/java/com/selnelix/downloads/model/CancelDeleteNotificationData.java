/*
 * Defines a pair of a content id and a DownloadState; create forwards to the implementation, which
 * throws NullPointerException if either is null.
 */
package com.selnelix.downloads.model;

public abstract class CancelDeleteNotificationData {

    public abstract String getContentId();

    public abstract DownloadState getDownloadState();

    public static CancelDeleteNotificationData create(String contentId, DownloadState state) {
        return new AutoValue_CancelDeleteNotificationData(contentId, state);
    }

}
