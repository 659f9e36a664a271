/*
 * Turns a stream of download updates into toasts on the main thread, for final states only, spaced
 * at least durationMs apart.
 */
package com.selnelix.notifications.download;

import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Pops up the end of each download (completed or failed) over the app, one at a time, each for
 * the given time.
 */
public class NotificationPopup implements NotificationHolder.Popup {
    private final int durationMs;

    public NotificationPopup(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public Disposable showNotifications(Observable<DownloadNotification> notifications) {
        // Consecutive repeats of the same title and state are dropped: COMPLETED for A twice in a
        // row gives one toast, but A, B, A gives three.
        return notifications.filter(DownloadNotification::isFinal)
                .distinctUntilChanged((a, b) -> a.getContentId().equals(b.getContentId()) && a.getState() == b.getState())
                .concatMap(n -> Observable.just(n).concatWith(Observable.<DownloadNotification>empty()
                        .delay(durationMs, java.util.concurrent.TimeUnit.MILLISECONDS)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> Timber.e(e, "Download pop-up failed"));
    }

    private void show(DownloadNotification notification) {
        // Above 2000 ms the long toast is used: 3000 gives LENGTH_LONG, while 2000 gives
        // LENGTH_SHORT.
        Toast.makeText(notification.context(), notification.getTitle() + ": " + notification.getText(),
                durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
