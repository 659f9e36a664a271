package com.selnelix.notifications.download;

import com.selnelix.notifications.base.NotificationsContract;

/**
 * Holders of download notifications.
 */
public interface NotificationHolder {

    /**
     * Pop-ups over the app for download updates.
     */
    interface Popup extends NotificationsContract.Holder<DownloadNotification> {
    }
}
