/*
 * Forwards every DownloadContentInfo from a Flowable to JS as a React Native device event. Each
 * item is emitted on the io scheduler as "downloadUpdate" when it carries no error, otherwise as
 * "downloadError", with its DRM state string. The returned Disposable is what stops the
 * forwarding.
 */
package com.selnelix.downloads;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.data.mapper.DownloadEvents;
import com.selnelix.downloads.model.DownloadContentInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Emits download updates and download errors to JS through a {@link DeviceEventManagerModule.RCTDeviceEventEmitter}.
 */
public class DownloadsReactEventEmitter {
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    DownloadsReactEventEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    /**
     * Both subscription and emission run on io. flatMap wraps each emit in its own Flowable, so a
     * throw while building or emitting one event ends the whole subscription in logEmitError.
     */
    public io.reactivex.disposables.Disposable emitDownloadUpdates(io.reactivex.Flowable<DownloadContentInfo> downloadProgressFlowable) {
        return downloadProgressFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((Function<DownloadContentInfo, org.reactivestreams.Publisher<DownloadContentInfo>>) this::emitInfoAsync)
                .subscribe((Consumer<DownloadContentInfo>) DownloadsReactEventEmitter::logEmitted, DownloadsReactEventEmitter::logEmitError);
    }

    private static void logEmitted(DownloadContentInfo downloadContentInfo) throws Exception {
        timber.log.Timber.d("DownloadsReactEventEmitter: finished emitting");
    }

    private static void logEmitError(Throwable error) throws Exception {
        timber.log.Timber.e(error, "DownloadsReactEventEmitter: setListenerForDownloadUpdates: error");
    }

    private io.reactivex.Flowable<DownloadContentInfo> emitInfoAsync(DownloadContentInfo downloadInfo) {
        return io.reactivex.Flowable.fromCallable(() -> emitInfo(downloadInfo));
    }

    private DownloadContentInfo emitInfo(DownloadContentInfo downloadInfo) throws Exception {
        // Without DRM info the state falls back to an empty string rather than failing.
        final String state = downloadInfo.getDrmContentInfo() != null ? downloadInfo.getDrmContentInfo().getDownloadState().toString() : "";
        if (downloadInfo.getError() == null) {
            eventEmitter.emit("downloadUpdate", DownloadEvents.toUpdateEvent(downloadInfo, state));
        } else {
            eventEmitter.emit("downloadError", DownloadEvents.toErrorEvent(downloadInfo, state));
        }
        // Returns the same info so logEmitted runs once per emitted event.
        return downloadInfo;
    }

}
