package com.selnelix.notifications.download;

import android.content.Context;

/**
 * Brings the download notifications back in line after downloads were removed: the ones shown
 * are cleared and the next updates post them again.
 */
public final class NotificationEventReceiver {

    private NotificationEventReceiver() {
    }

    public static void refresh(Context context) {
        new NotificationEventSource(context).removeAll();
    }
}
