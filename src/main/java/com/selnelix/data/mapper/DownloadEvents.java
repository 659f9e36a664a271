/*
 * Builds the event maps sent to JS for a download: an update event with ids, status and progress,
 * and an error event that adds the error message to it.
 */
package com.selnelix.data.mapper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.downloads.model.SpsContentInfo;
import com.selnelix.react.downloads.DownloadEventKey;

/**
 * Maps a download update to the event map JS receives.
 */
public final class DownloadEvents {

    private DownloadEvents() {
    }

    public static WritableMap toUpdateEvent(DownloadContentInfo info, String state) {
        WritableMap event = Arguments.createMap();
        // Asset metadata holds the content id in title and the title in subtitle, as
        // DownloadAssetMetadataMapper fills them.
        event.putString(DownloadEventKey.CONTENT_ID.getKey(), info.getAssetMetadata().getTitle());
        event.putString(DownloadEventKey.TITLE.getKey(), info.getAssetMetadata().getSubtitle());
        event.putString(DownloadEventKey.STATUS.getKey(), state);
        DrmContentInfo drm = info.getDrmContentInfo();
        if (drm != null) {
            event.putString(DownloadEventKey.DOWNLOAD_ID.getKey(), String.valueOf(drm.getRecordId()));
            long total = drm.getTotalDurationMs();
            // Progress is the downloaded share of the duration as a percentage, and the 100L keeps
            // the multiplication in long. For example, 30000 of 120000 ms gives 25. A total of 0
            // or less gives 0 instead of dividing by zero.
            event.putInt(DownloadEventKey.PROGRESS.getKey(),
                    total > 0 ? (int) (drm.getAvailableDurationMs() * 100L / total) : 0);
        }
        SpsContentInfo sps = info.getSpsContentInfo();
        if (sps != null) {
            event.putString(DownloadEventKey.TRANSACTION_ID.getKey(), sps.getTransactionId());
        }
        return event;
    }

    public static WritableMap toErrorEvent(DownloadContentInfo info, String state) {
        // info.getError() must not be null, because its message is read with no check.
        WritableMap event = toUpdateEvent(info, state);
        event.putString(DownloadEventKey.MESSAGE.getKey(), info.getError().getMessage());
        return event;
    }
}
