/*
 * Runs download maintenance off the main thread. IntentService handles each intent on its worker
 * thread, and blockingSubscribe holds that thread until the controller stream ends. SYNC first
 * runs the controller's getDownloadsStateStream and then, for each result, getSyncStream; CLEAN_UP
 * runs only getDownloadsStateStream. onErrorReturnItem(false) turns any error into false, so the
 * worker thread always returns.
 */
package com.selnelix.downloads;

import android.app.IntentService;
import android.content.Intent;

import com.selnelix.NowTVApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import timber.log.Timber;

public class DownloadsIntentService extends IntentService {

    public static final String TAG = AbstractDownloadPresenter.class.getSimpleName();
    /**
     * These literals must match the ones DownloadsController puts on its service intents.
     */
    private static final String SYNC_DOWNLOADS_ACTION = "SYNC_DOWNLOADS_ACTION";
    private static final String CLEAN_UP_DOWNLOADS_ACTION = "CLEAN_UP_DOWNLOADS_ACTION";

    private Observable<DownloadsController> downloadManagerSingle;

    public DownloadsIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents, null actions and unknown actions are ignored.
        if (intent == null) {
            return;
        }

        if (intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        Timber.d("DownloadsIntentService onHandleIntent: %s", action);

        switch (action) {
            case SYNC_DOWNLOADS_ACTION:
                syncDownloads().onErrorReturnItem(false).blockingSubscribe();
                break;
            case CLEAN_UP_DOWNLOADS_ACTION:
                cleanUpDownloads().onErrorReturnItem(false).blockingSubscribe();
                break;
            default:
                break;
        }
    }

    private Observable<Boolean> syncDownloads() {
        return cleanUpDownloads().flatMap((Function<Boolean, ObservableSource<? extends Boolean>>) this::onSyncResult);
    }

    private ObservableSource onSyncResult(Boolean result) throws Exception {
        return syncAndNotify();
    }


    private Observable<Boolean> syncAndNotify() {
        return getDownloadManager().flatMap(
                (Function<DownloadsController, ObservableSource<? extends Boolean>>) DownloadsController::getSyncStream);
    }

    private Observable<Boolean> cleanUpDownloads() {
        return getDownloadManager().flatMap(
                (Function<DownloadsController, ObservableSource<? extends Boolean>>) DownloadsController::getDownloadsStateStream);
    }

    private Observable<DownloadsController> getDownloadManager() {
        // The controller Observable is fetched once per service instance and reused by both
        // actions.
        if (this.downloadManagerSingle == null) {
            this.downloadManagerSingle = NowTVApp.from(getApplicationContext()).getDownloadsController();
        }

        return this.downloadManagerSingle;
    }
}
