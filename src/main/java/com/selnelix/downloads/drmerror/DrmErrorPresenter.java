/*
 * Decides when to show download DRM errors to the attached screen, based on the DrmQueueReceiver's
 * suspend reason and queue state. State arrives two ways: through the listener registered on
 * attach, which passes releaseSession true, and through re-checks on attach and resume, which pass
 * false. Storage errors use code 10, a dialog whose OK reports back through the progress listener.
 * Network errors use code 20, a dismissable dialog. Most paths first confirm through the
 * DownloadsController that some download is QUEUED. Player and startup screens never get dialogs,
 * and a change seen while the player is attached is replayed on the next dialog-capable attach.
 */
package com.selnelix.downloads.drmerror;

import android.content.DialogInterface;

import com.selnelix.contracts.DrmErrorContract;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.downloads.DownloadsView;
import com.selnelix.downloads.drm2.DrmQueueReceiver;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.error.DialogAction;
import com.selnelix.error.ErrorMapper;
import com.selnelix.player.PlayerActivity;
import com.selnelix.startup.StartupActivity;
import com.selnelix.view.model.ErrorModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import java.util.List;

public class DrmErrorPresenter implements DrmErrorContract.Presenter {

    /**
     * Null whenever no screen is attached; dispatchDrmState then drops incoming state.
     */
    private DrmErrorContract.View view;

    /**
     * Set when a state change arrives while the player is attached; together with suspended, it
     * triggers a replay on the next dialog-capable attach.
     */
    private boolean closedByPlayer = false;
    /**
     * Set when the player detaches; resetFlags clears both flags once the replay runs.
     */
    private boolean suspended;

    private DrmQueueReceiver drmSession;
    private DownloadsView.ProgressListener errorSource;
    DrmErrorContract.DataSource connectivity;
    private AnalyticsScreen info;

    /**
     * Holds queue checks still in flight, so a detach can dispose them before their dialog
     * appears.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public DrmErrorPresenter(DrmQueueReceiver receiver,
                             DownloadsView.ProgressListener errorSource,
                             DrmErrorContract.DataSource dataSource) {
        this.drmSession = receiver;
        this.errorSource = errorSource;
        this.connectivity = dataSource;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onViewAttached(DrmErrorContract.View view, AnalyticsScreen info) {
        // With the downloads feature off, the presenter neither stores the view nor listens to the
        // session.
        if (!connectivity.isDownloadsEnabled()) {
            return;
        }

        this.view = view;
        this.info = info;

        drmSession.setStateListener(this::onDrmStateChanged);

        // Replay case: the player has detached and a state change arrived while it was showing, so
        // the current state is evaluated now and the flags are reset to prevent a second replay.
        if (isDialogCapable(view) && suspended && closedByPlayer) {
            resetFlags();
            handleDrmState(view,
                           drmSession.getSuspendReason(),
                           drmSession.getQueueState(),
                           false);
        } else if (isDialogCapable(view) && !drmSession.isStateChanged()) {
            // Otherwise the current state is re-checked only while isStateChanged is false;
            // releaseSession calls markStateChanged after each dialog.
            handleDrmState(view,
                           drmSession.getSuspendReason(),
                           drmSession.getQueueState(),
                           false);
        }
    }

    private void onDrmStateChanged(DrmQueueReceiver.DrmSuspendReason drmError,
                                   DrmQueueReceiver.DrmStatus queueState,
                                   DrmQueueReceiver.DrmSourceType sourceType) {

        dispatchDrmState(view, drmError, queueState);
    }

    @Override
    public void onViewDetached() {
        if (!connectivity.isDownloadsEnabled()) {
            return;
        }

        // Only a player detaching sets suspended, so a replay requires the player to have been
        // attached and then left.
        if (view instanceof PlayerActivity) {
            suspended = true;
        }
        view = null;

        // Clearing the listener and the disposables stops live callbacks and cancels queue checks
        // still running.
        drmSession.clearListener();
        disposables.clear();
    }

    @Override
    public void onViewResumed(DrmErrorContract.View view, AnalyticsScreen info) {
        if (!connectivity.isDownloadsEnabled()) {
            return;
        }

        // The resumed view is used directly and not stored, so live callbacks keep going to the
        // view given on attach.
        this.info = info;
        final DrmQueueReceiver.DrmSuspendReason reason = drmSession.getSuspendReason();
        final DrmQueueReceiver.DrmStatus queueState = drmSession.getQueueState();

        // Example: a DRM_SUSPENDED queue with DRM_3G_DISABLED runs the suspended checks. Any other
        // state on mobile data still shows the 3G dialog, but only when a download is queued.
        if (isSuspended(queueState) && isRetryableError(reason)) {
            handleDrmState(view, reason, queueState, false);
        } else if (connectivity.isMobileDataConnection()) {
            evaluateQueuedError(view, 20, build3GDisabledError());
        }
    }

    /**
     * True for the three reasons handleDrmState can act on; null and every other reason give
     * false.
     */
    private boolean isRetryableError(DrmQueueReceiver.DrmSuspendReason suspendReason) {
        boolean result = false;
        if (suspendReason != null) {
            switch (suspendReason) {
                case DRM_INSUFFICIENT_STORAGE:
                case DRM_NETWORK_NOT_AVAILABLE:
                case DRM_3G_DISABLED:
                    result = true;
                    break;
            }
        }
        return result;
    }

    private boolean isSuspended(DrmQueueReceiver.DrmStatus queueState) {
        return queueState != null && queueState == DrmQueueReceiver.DrmStatus.DRM_SUSPENDED;
    }

    private void handleDrmState(DrmErrorContract.View view,
                                DrmQueueReceiver.DrmSuspendReason error,
                                DrmQueueReceiver.DrmStatus queueState,
                                boolean releaseSession) {
        // Only a suspended queue can lead to a dialog; any other status does nothing.
        if (DrmQueueReceiver.DrmStatus.DRM_SUSPENDED == queueState) {
            // Trace: a full disk reported by the live callback shows the finish dialog at once,
            // while the same reason found on attach or resume waits for a queued download.
            if (DrmQueueReceiver.DrmSuspendReason.DRM_INSUFFICIENT_STORAGE == error && releaseSession) {
                showErrorForCode(view, 10, buildDiskFullError());
            } else if (DrmQueueReceiver.DrmSuspendReason.DRM_INSUFFICIENT_STORAGE == error
                    && !releaseSession) {
                evaluateQueuedError(view, 10, buildDiskFullError());
            } else if (isNetworkRelated(error) && releaseSession) {
                // From the live callback a network reason needs no further connection test beyond
                // the one isNetworkRelated applies to DRM_NETWORK_NOT_AVAILABLE.
                evaluateQueuedError(view, 20, build3GDisabledError());
            } else if (isNetworkRelated(error) && connectivity.isMobileDataConnection()) {
                // On attach or resume the connection must also be mobile data, which adds a test
                // for DRM_3G_DISABLED that the callback path skips.
                evaluateQueuedError(view, 20, build3GDisabledError());
            }
        }
    }

    /**
     * Both builders pass a coded download exception through ErrorMapper with an empty second
     * argument and convert the result into the dialog's ErrorModel.
     */
    private ErrorModel buildDiskFullError() {
        return ErrorMapper.toServiceResponse(CodedDownloadException.forCode(DownloadErrorCode.ERROR_THROWN_DISK_FULL), "")
                .toErrorModel();
    }

    private ErrorModel build3GDisabledError() {
        return ErrorMapper.toServiceResponse(CodedDownloadException.forCode(DownloadErrorCode.ERROR_THROWN_3G_DISABLED), "")
                .toErrorModel();
    }

    /**
     * Player and startup screens get no dialogs; for the player, the dialog is deferred through
     * closedByPlayer instead.
     */
    private boolean isDialogCapable(DrmErrorContract.View view) {
        return !(view instanceof PlayerActivity) && !(view instanceof StartupActivity);
    }

    private void dispatchDrmState(DrmErrorContract.View view,
                                  DrmQueueReceiver.DrmSuspendReason error,
                                  DrmQueueReceiver.DrmStatus queueState) {
        // A callback arriving after detach, when view is null, is dropped.
        if (view != null) {
            if (view instanceof PlayerActivity) {
                closedByPlayer = true;
            } else {
                handleDrmState(view, error, queueState, true);
            }
        }
    }

    private void releaseSession() {
        // Called after each dialog; onViewAttached's second branch checks the session's
        // isStateChanged before showing state again.
        if (drmSession != null) {
            drmSession.markStateChanged();
        }
    }

    /**
     * error must be non-null, because a switch on a null enum throws NullPointerException.
     * DRM_NETWORK_NOT_AVAILABLE counts only on mobile data, and other reasons give false.
     */
    private boolean isNetworkRelated(DrmQueueReceiver.DrmSuspendReason error) {
        boolean result = false;
        switch (error) {
            case DRM_3G_DISABLED:
                result = true;
                break;
            case DRM_NETWORK_NOT_AVAILABLE:
                result = connectivity.isMobileDataConnection();
                break;
        }
        return result;
    }

    private void showErrorWithFinish(DrmErrorContract.View view, ErrorModel error) {
        if (view != null) {
            // The finish dialog sends its action to onDialogAction, which reports completion
            // through the progress listener with the stored analytics screen.
            view.showFinishErrorDialog(error, this::onDialogAction);
            releaseSession();
        }
    }

    private void onDialogAction(DialogInterface dialog, DialogAction action) {
        // Only ACTION_FINISH_OK is handled; other actions are ignored.
        switch (action) {
            case ACTION_FINISH_OK:
                errorSource.onErrorDialogFinished(info);
                break;
        }
    }

    private void showErrorDismissable(DrmErrorContract.View view, ErrorModel error) {
        if (view != null) {
            // Passes no listener, unlike the finish dialog.
            view.showErrorDialog(error, null);
            releaseSession();
        }
    }

    private void resetFlags() {
        suspended = false;
        closedByPlayer = false;
    }

    private void evaluateQueuedError(DrmErrorContract.View view, int errorType, ErrorModel error) {
        // Takes the controller stream, fetches all downloads, reduces them to whether any is
        // QUEUED, and delivers that result on the main thread while the fetch runs on io. Failures
        // are only logged, so no dialog appears in that case.
        io.reactivex.disposables.Disposable disposable = connectivity.getDownloadQueue()
                                      .flatMap((Function<DownloadsController, ObservableSource<List<DownloadContentInfo>>>) DownloadsController::getAllDownloads)
                                      .map(this::hasQueuedDownload)
                                      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                      .subscribe((Consumer<Boolean>) queuedDownloadExists -> onQueuedEvaluated(view, errorType, error, queuedDownloadExists),
                                         (Consumer<Throwable>) DrmErrorPresenter::logEvaluationFailure);

        disposables.add(disposable);
    }

    private void onQueuedEvaluated(DrmErrorContract.View view,
                                   int errorType,
                                   ErrorModel error,
                                   Boolean queuedDownloadExists) throws Exception {
        // The dialog is shown only when a queued download exists; false ends silently.
        if (queuedDownloadExists) {
            showErrorForCode(view, errorType, error);
        }
    }

    private static void logEvaluationFailure(Throwable throwable) throws Exception {
        timber.log.Timber.d("evaluateQueuedErrorAfterCheckingDownloads failed due to %s", throwable.getMessage());
    }

    private boolean hasQueuedDownload(List<DownloadContentInfo> downloads) {
        // Stops at the first QUEUED entry and skips entries without DRM info; an empty list gives
        // false.
        boolean queuedDownloadFound = false;
        for (DownloadContentInfo info : downloads) {
            DrmContentInfo drmInfo = info.getDrmContentInfo();
            if (drmInfo != null && drmInfo.getDownloadState() == DownloadState.QUEUED) {
                queuedDownloadFound = true;
                break;
            }
        }
        return queuedDownloadFound;
    }

    private void showErrorForCode(DrmErrorContract.View view, int errorCode, ErrorModel error) {
        // 10 selects the finish dialog and 20 the dismissable one; any other code shows nothing.
        if (errorCode == 10) {
            showErrorWithFinish(view, error);
        } else if (errorCode == 20) {
            showErrorDismissable(view, error);
        }
    }
}
