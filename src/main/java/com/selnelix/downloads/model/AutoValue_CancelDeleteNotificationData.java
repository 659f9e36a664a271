/*
 * Pairs a content id with a DownloadState as an immutable value, made through
 * CancelDeleteNotificationData.create, which passes both arguments straight to this constructor.
 */
package com.selnelix.downloads.model;

final class AutoValue_CancelDeleteNotificationData extends CancelDeleteNotificationData {

    private final String contentId;
    private final DownloadState downloadState;

    /**
     * contentId is checked before downloadState; a null content id throws with the message "Null
     * contentID", which spells the name differently from the field.
     */
    AutoValue_CancelDeleteNotificationData(String contentId,
                                           DownloadState downloadState) {
        if (contentId == null) {
            throw new NullPointerException("Null contentID");
        }
        this.contentId = contentId;
        if (downloadState == null) {
            throw new NullPointerException("Null downloadState");
        }
        this.downloadState = downloadState;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public DownloadState getDownloadState() {
        return downloadState;
    }

    @Override
    public String toString() {
        return "CancelDeleteNotificationData{"
                + "contentID=" + contentId + ", "
                + "downloadState=" + downloadState
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any CancelDeleteNotificationData through its getters. The enum state
        // compares by identity through equals.
        if (o instanceof CancelDeleteNotificationData) {
            CancelDeleteNotificationData that = (CancelDeleteNotificationData) o;
            return this.contentId.equals(that.getContentId())
                    && this.downloadState.equals(that.getDownloadState());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeded at 1; then for each field it multiplies by 1000003 and XORs in that field's hash.
        // The enum contributes its identity-based hashCode, which can differ between runs.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= contentId.hashCode();
        h$ *= 1000003;
        h$ ^= downloadState.hashCode();
        return h$;
    }
}
