/*
 * Turns download state into actions on a DownloadActionHandler and computes download progress.
 */
package com.selnelix.util;

import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.model.DrmContentInfo;

import logging.core.Logger;

public class DownloadUtils {
    /**
     * Returns the downloaded share of the content as a whole percent, or -1 when either duration
     * is zero. For example, 30000 ms available of 120000 ms total gives 3000000 / 120000 = 25. The
     * multiplication by 100 is done in long arithmetic before the division, so the fraction is not
     * truncated to zero first.
     */
    public static int getDownloadProgressPercent(final DrmContentInfo info) {
        long availableDuration = info.getAvailableDurationMs();
        long contentDuration = info.getTotalDurationMs();
        if (contentDuration == 0 || availableDuration == 0) {
            return -1;
        }
        return (int) ((availableDuration * 100L) / contentDuration);
    }

    /**
     * Picks the handler call for the current state: in-progress states and paused each get their
     * own callback, COMPLETED does nothing, and other states go to onOtherDownloadState.
     */
    public static void handleDownloadAction(DownloadState downloadState, DownloadAssetMetadata assetMetadata, DownloadActionHandler downloadActionHandler, DownloadCallback callback) {
        if (downloadState != null) {
            switch (downloadState) {
                case BOOKING:
                case DOWNLOADING:
                case QUEUED:
                    downloadActionHandler.onDownloadInProgress(assetMetadata, callback, -1);
                    break;
                case PAUSED:
                    downloadActionHandler.onDownloadPaused(assetMetadata, callback, -1);
                    break;
                case COMPLETED:
                    break;
                case BOOKING_FAILED:
                    // A failed booking is retried the same way as a fresh download.
                    startDownload(downloadActionHandler, assetMetadata, callback);
                    break;
                default:
                    downloadActionHandler.onOtherDownloadState(assetMetadata, callback);
                    break;
            }
        } else {
            startDownload(downloadActionHandler, assetMetadata, callback);
        }

    }

    /**
     * prepareDownload is always called before startDownload, and both get the same callback.
     */
    private static void startDownload(DownloadActionHandler downloadActionHandler, DownloadAssetMetadata assetMetadata, DownloadCallback callback) {
        downloadActionHandler.prepareDownload(callback);
        Logger.debug("startDownload icon clicked on %s", assetMetadata);
        downloadActionHandler.startDownload(assetMetadata, callback);
    }
}
