package com.selnelix.notifications.base;


/**
 * Shows a stream of notifications.
 */
public interface NotificationsContract {

    interface Holder<T> {
        io.reactivex.disposables.Disposable showNotifications(io.reactivex.Observable<T> notifications);
    }
}
