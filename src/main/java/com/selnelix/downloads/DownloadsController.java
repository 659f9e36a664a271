/*
 * Connects the app to the download stack. It takes the data source, manager, DRM receiver,
 * notifications handler, React emitter and analytics from a DownloadsComponent, and wires DRM
 * error presentation into the app at construction. Most public methods wrap a Completable or
 * Single from DownloadManager or DownloadDataSource in an Observable that emits true on
 * completion. subscribeNotifications connects the manager's streams to system notifications,
 * popups, analytics and React Native, keeping its subscriptions in one CompositeDisposable.
 * Background sync and clean-up run by sending action intents to DownloadsIntentService.
 */
package com.selnelix.downloads;

import android.content.Context;
import android.content.Intent;

import com.selnelix.ActivityLifecycleTracker;
import com.selnelix.NowTVApp;
import com.selnelix.analytics.events.DownloadAnalyticsTracker;
import com.selnelix.downloads.drm2.DrmQueueReceiver;
import com.selnelix.downloads.drmerror.DrmErrorDataSource;
import com.selnelix.downloads.drmerror.DrmErrorPresenter;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.SpsCallException;
import com.selnelix.downloads.model.CancelDeleteNotificationData;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.notifications.base.NotificationsContract;
import com.selnelix.notifications.download.DownloadNotification;
import com.selnelix.notifications.download.DownloadsNotificationProgressService;
import com.selnelix.notifications.download.NotificationEventReceiver;
import com.selnelix.notifications.download.NotificationHolder;
import com.selnelix.notifications.download.NotificationPopup;
import com.selnelix.notifications.download.NotificationsHandler;
import com.selnelix.util.DownloadUtils;

import eu.sky.atlas.prod.es.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import timber.log.Timber;

import java.util.List;
import java.util.concurrent.Callable;

public class DownloadsController {
    private CompositeDisposable disposables = new CompositeDisposable();
    private NowTVApp app;
    private DownloadDataSource dataSource;
    private DownloadManager downloadManager;
    private NotificationsHandler notificationsHandler;
    private NotificationHolder.Popup notificationHolder;
    private DrmQueueReceiver drmReceiver;
    private DownloadsReactEventEmitter emitter;
    private DownloadAnalyticsTracker analytics;


    /**
     * Runs setupNotifications, so the DRM receiver is registered and the presenter installed once
     * per controller instance.
     */
    public DownloadsController(NowTVApp nowTVApp, DownloadsComponent component) {
        this.app = nowTVApp;
        this.dataSource = component.getDownloadsRepository();
        this.drmReceiver = component.getDrmManager();
        this.downloadManager = component.getDownloadManager();
        this.notificationsHandler = component.getNotificationsHandler();
        this.emitter = component.getEventEmitterHolder();
        this.analytics = component.getAnalytics();
        setupNotifications();
    }

    /**
     * The receiver is registered with the app before the presenter is built on it. The presenter
     * then listens to activity lifecycle through the tracker, and the app keeps both so other code
     * can reach them.
     */
    private void setupNotifications() {
        createPopup(app);
        drmReceiver.register(app);

        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        app.registerActivityLifecycleCallbacks(tracker);

        DrmErrorPresenter drmErrorPresenter =
                new DrmErrorPresenter(drmReceiver,
                        app.getDownloadsAnalytics(),
                        new DrmErrorDataSource(app));

        tracker.setListener(drmErrorPresenter);
        app.setDrmErrorPresenter(drmErrorPresenter);
        app.setDrmQueueReceiver(drmReceiver);
    }

    private void createPopup(Context context) {
        notificationHolder = new NotificationPopup(this.getPopupDuration());
    }

    /**
     * Two animation durations plus the on-screen duration plus 1000. For example, with resource
     * values 300 and 2000 this gives 2*300 + 2000 + 1000 = 3600.
     */
    private int getPopupDuration() {
        return 2 * app.getResources().getInteger(R.integer.notification_popup_animation_duration)
                + app.getResources().getInteger(R.integer.download_notification_popup_on_screen_duration) + 1000;
    }

    /**
     * The action string must equal the one DownloadsIntentService switches on, or the service
     * ignores the intent.
     */
    public void startCleanUpService() {
        Intent intent = new Intent(app, DownloadsIntentService.class);
        intent.setAction("CLEAN_UP_DOWNLOADS_ACTION");
        app.startService(intent);
    }

    public void startSyncService() {
        Intent intent = new Intent(app, DownloadsIntentService.class);
        intent.setAction("SYNC_DOWNLOADS_ACTION");
        app.startService(intent);
    }

    public Observable<Boolean> startDownload(DownloadAssetMetadata assetMetadata) {
        return downloadManager.startDownload(assetMetadata).toObservable();
    }

    public void pauseDownload(String contentId) {
        downloadManager.pauseDownload(contentId);
    }

    public void resumeDownload(String contentId) {
        downloadManager.resumeDownload(contentId);
    }

    public void removeError(String assetId) {
        downloadManager.removeError(assetId);
    }

    public void removeProgress(String assetId) {
        downloadManager.removeProgress(assetId);
    }

    public Observable<Boolean> syncDownloadsNotifications() {
        // andThen emits true only after syncDownloads completes; an error reaches the subscriber
        // instead of true.
        return downloadManager.syncDownloads().andThen(Observable.just(true));
    }

    public Observable<Boolean> cancelDownloadForResult(String assetId) {
        return downloadManager.cancelDownload(assetId).andThen(Observable.just(true));
    }

    public void cancelDownloadAsync(String contentId) {
        // Subscribes immediately. The emitted true is ignored, completion refreshes notifications,
        // and an error goes to handleCancelError.
        downloadManager.cancelDownload(contentId).andThen(Observable.just(true))
        .subscribe((Consumer<Boolean>) DownloadsController::onCancelled,
                (Consumer<Throwable>) e -> onCancelError(contentId, e),
                () -> onCancelComplete(contentId));
    }

    private static void onCancelled(Boolean aBoolean) throws Exception {

    }

    private void onCancelError(String contentId, Throwable e) throws Exception {
        Timber.e(e, "cancelDownloadSynchronous not successful for %s", contentId);
        handleCancelError(e);
    }

    private void onCancelComplete(String contentId) throws Exception {
        Timber.d("cancelDownloadSynchronous complete for %s", contentId);
        NotificationEventReceiver.refresh(app);

    }

    private void handleCancelError(Throwable e) {
        // Only ERROR_REALM_CONTENT_NOT_FOUND stops the progress notification service; every other
        // error is only logged.
        if (e instanceof CodedDownloadException) {
            CodedDownloadException cde = ((CodedDownloadException) e);
            if (DownloadErrorCode.ERROR_REALM_CONTENT_NOT_FOUND.equals(cde.getErrorCode())) {
                Intent intent = new Intent(app, DownloadsNotificationProgressService.class);
                app.stopService(intent);
            }
        }
    }

    public Observable<DownloadContentInfo> getDownloadInfo(String contentId) {
        return downloadManager.getDownloadStreamFor(contentId).toObservable();
    }


    public void subscribeNotifications() {
        // downloadNotifications() is called again for the popups, so the handler and the popup
        // each get their own mapped chain over getDownloadStream.
        Disposable notificationDisp = notificationsHandler.handleDownloadNotifications(downloadNotifications());
        Disposable quitRequests = notificationsHandler.handleCancelDeleteNotifications(cancelDeleteStream());
        disposables.add(notificationDisp);
        disposables.add(quitRequests);

        // notification popups
        Disposable popUpDisposable = notificationHolder.showNotifications(downloadNotifications());
        disposables.add(popUpDisposable);

        // analytics
        analytics.trackDownloads(downloadManager.getDownloadStream());

        // react native download events
        Disposable reactDisp = emitter.emitDownloadUpdates(downloadManager.getDownloadStream());
        disposables.add(reactDisp);
    }

    private Observable<DownloadNotification> downloadNotifications() {
        // notifications
        Flowable<DownloadContentInfo> downloadStream = downloadManager.getDownloadStream();
        // Each info becomes exactly one notification. Because fromCallable passes exceptions on,
        // an exception in createNotification ends the merged stream with an error.
        return downloadStream.toObservable().flatMap(
                (Function<DownloadContentInfo, ObservableSource<? extends DownloadNotification>>) this::toNotification);
    }

    private Observable<CancelDeleteNotificationData> cancelDeleteStream() {
        return downloadManager.getStateStream().toObservable();
    }

    private Observable<? extends DownloadNotification> toNotification(DownloadContentInfo downloadContentInfo) {
        return Observable.fromCallable((Callable<DownloadNotification>) () -> createNotification(downloadContentInfo));
    }

    private DownloadNotification createNotification(DownloadContentInfo downloadContentInfo) throws Exception {
        // try to extract progressModel from content info
        DrmContentInfo drmInfo = downloadContentInfo.getDrmContentInfo();
        // A content info with no DRM part is shown at 0 percent.
        int progress = drmInfo != null ? DownloadUtils.getDownloadProgressPercent(drmInfo) : 0;
        // flag SPS call errors on the notification
        boolean isSpsError =
                downloadContentInfo.getError() != null && downloadContentInfo.getError() instanceof SpsCallException;
        return new DownloadNotification(app, downloadContentInfo, progress, isSpsError);
    }

    public Observable<Boolean> deleteByIds(List<Long> ids) {
        return dataSource.deleteDownloads(ids).andThen(Observable.just(true));
    }

    public Observable<Boolean> clearAllDownloads() {
        return dataSource.deleteAllDownloads().andThen(Observable.just(true));
    }

    public Observable<Boolean> pauseAllDownloads() {
        // Completes when the manager's cancelAllDownloads completes.
        return downloadManager.cancelAllDownloads().andThen(Observable.just(true));
    }

    public Observable<Boolean> resumeAllDownloads() {
        // Completes when the manager's cleanUpDownloads completes.
        return downloadManager.cleanUpDownloads().andThen(Observable.just(true));
    }

    Observable<Boolean> getDownloadsStateStream() {
        // Runs the manager's resumeDownloads; DownloadsIntentService uses it for both of its
        // actions.
        return downloadManager.resumeDownloads().andThen(Observable.just(true));
    }

    Observable<Boolean> getSyncStream() {
        // Runs the manager's pauseDownloads; DownloadsIntentService uses it as the second step of
        // a sync.
        return downloadManager.pauseDownloads().andThen(Observable.just(true));
    }

    public Observable<List<DownloadContentInfo>> getAllDownloads() {
        // Only this lookup switches to the Android main thread; the other data source lookups
        // deliver on whatever thread the source uses.
        return dataSource.getAllDownloads().toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public NotificationsContract.Holder<DownloadNotification> getNotificationHolder() {
        return notificationHolder;
    }

    public void stopNotifications() {
        notificationsHandler.stop();
    }

    public Observable<DownloadContentInfo> getDownloadById(long id) {
        return dataSource.getById(id).toObservable();
    }

    public Observable<DownloadContentInfo> getDownloadByContentId(String contentId) {
        return dataSource.getByContentId(contentId).toObservable();
    }
}
