package com.selnelix.downloads;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.data.mapper.DownloadEvents;
import com.selnelix.downloads.model.DownloadContentInfo;

import io.a.d.f;
import io.a.d.g;

/**
 * Emits download updates and download errors to JS through a {@link DeviceEventManagerModule.RCTDeviceEventEmitter}.
 */
public class DownloadsReactEventEmitter {
    private DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;

    DownloadsReactEventEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    /**
     * The caller owns the returned disposable and must dispose it to stop emitting. Each update is
     * sent inside its own deferred flowable on the worker scheduler.
     */
    public io.a.b.b_2 emitDownloadUpdates(io.a.h_2<DownloadContentInfo> downloadProgressFlowable) {
        return downloadProgressFlowable.b(io.a.h.a_2.b())
                .a(io.a.h.a_2.b())
                .a((g<DownloadContentInfo, org.b.a_2<DownloadContentInfo>>) this::emitInfoAsync)
                .a((f<DownloadContentInfo>) DownloadsReactEventEmitter::logEmitted, DownloadsReactEventEmitter::logEmitError);
    }

    private static void logEmitted(DownloadContentInfo downloadContentInfo) throws Exception {
        timber.log.Timber.d("DownloadsReactEventEmitter: finished emitting");
    }

    private static void logEmitError(Throwable error) throws Exception {
        timber.log.Timber.e(error, "DownloadsReactEventEmitter: setListenerForDownloadUpdates: error");
    }

    private io.a.h_2<DownloadContentInfo> emitInfoAsync(DownloadContentInfo downloadInfo) {
        return io.a.h_2.b(() -> emitInfo(downloadInfo));
    }

    private DownloadContentInfo emitInfo(DownloadContentInfo downloadInfo) throws Exception {
        // An empty state string is sent when the update has no DRM info.
        final String state = downloadInfo.getDrmContentInfo() != null ? downloadInfo.getDrmContentInfo().getState().toString() : "";
        // Exactly one event goes out per update: downloadError when an error is attached,
        // otherwise downloadUpdate.
        if (downloadInfo.getError() == null) {
            eventEmitter.emit("downloadUpdate", DownloadEvents.toUpdateEvent(downloadInfo, state));
        } else {
            eventEmitter.emit("downloadError", DownloadEvents.toErrorEvent(downloadInfo, state));
        }
        // The same item is returned unchanged, so the stream carries it on to logging.
        return downloadInfo;
    }

}
