/*
 * Subscribes NotificationEventSource to two streams on the main thread. Every download update is
 * posted, and every cancel or delete removes the notification with that content id. Callers hold
 * the returned Disposables and dispose them to stop.
 */
package com.selnelix.notifications.download;

import com.selnelix.downloads.model.CancelDeleteNotificationData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Keeps one system notification per download up to date, and removes it when the download is
 * cancelled or deleted.
 */
public class NotificationsHandler {
    private final NotificationEventSource eventSource;

    public NotificationsHandler(NotificationEventSource eventSource) {
        this.eventSource = eventSource;
    }

    public Disposable handleDownloadNotifications(Observable<DownloadNotification> notifications) {
        // An error is only logged, but it still ends the subscription, so later updates are not
        // posted.
        return notifications.observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventSource::show, e -> Timber.e(e, "Download notification failed"));
    }

    public Disposable handleCancelDeleteNotifications(Observable<CancelDeleteNotificationData> cancelled) {
        return cancelled.observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> eventSource.remove(data.getContentId()),
                        e -> Timber.e(e, "Download notification removal failed"));
    }

    public void stop() {
        // Uses cancelAll, so every notification of the app is removed.
        eventSource.removeAll();
    }
}
