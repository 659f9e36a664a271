/*
 * Owns the download channel and posts each DownloadNotification with its content id as tag and 0
 * as id. As a result, every update for one content replaces its previous notification.
 */
package com.selnelix.notifications.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import eu.sky.atlas.prod.es.R;

/**
 * Posts and removes the app's download notifications, one per content.
 */
public class NotificationEventSource {
    private final Context context;
    private final NotificationManagerCompat manager;

    public NotificationEventSource(Context context) {
        this.context = context.getApplicationContext();
        this.manager = NotificationManagerCompat.from(this.context);
        // Channels exist only from Android 8, and creating one that already exists keeps it, so
        // each new instance can call this again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(DownloadNotification.CHANNEL_ID,
                    this.context.getString(R.string.download_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    void show(DownloadNotification notification) {
        manager.notify(notification.getContentId(), 0, notification.build());
    }

    void remove(String contentId) {
        manager.cancel(contentId, 0);
    }

    void removeAll() {
        // Cancels every notification this app has posted, not only the download ones.
        manager.cancelAll();
    }
}
