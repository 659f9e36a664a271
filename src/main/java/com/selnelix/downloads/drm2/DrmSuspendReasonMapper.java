/*
 * Converts a vendor queue suspend reason to the DrmSuspendReason constant with the same suffix, so
 * a vendor constant with no case here falls back to DRM_UNDEFINED. It never returns null.
 */
package com.selnelix.downloads.drm2;

import com.nds.vgdrm.api.download.VGDrmDownloader;

public class DrmSuspendReasonMapper {
    public static DrmQueueReceiver.DrmSuspendReason toSuspendReason(VGDrmDownloader.VGDrmQueueSuspendReason suspendReason) {
        // A null reason, as getSerializableExtra gives for a broadcast without that extra, is
        // treated like an unknown one.
        if (suspendReason == null) {
            return DrmQueueReceiver.DrmSuspendReason.DRM_UNDEFINED;
        }

        switch (suspendReason) {
            case VGDRM_DISABLED_BY_API:
                return DrmQueueReceiver.DrmSuspendReason.DRM_DISABLED_BY_API;
            case VGDRM_INSUFFICIENT_STORAGE:
                return DrmQueueReceiver.DrmSuspendReason.DRM_INSUFFICIENT_STORAGE;
            case VGDRM_NETWORK_NOT_AVAILABLE:
                return DrmQueueReceiver.DrmSuspendReason.DRM_NETWORK_NOT_AVAILABLE;
            case VGDRM_3G_DISABLED:
                return DrmQueueReceiver.DrmSuspendReason.DRM_3G_DISABLED;
            case VGDRM_INSUFFICIENT_POWER:
                return DrmQueueReceiver.DrmSuspendReason.DRM_INSUFFICIENT_POWER;
            case VGDRM_DOWNLOAD_WHILE_STREAMING_NOT_ALLOWED:
                return DrmQueueReceiver.DrmSuspendReason.DRM_DOWNLOAD_WHILE_STREAMING_NOT_ALLOWED;
            case VGDRM_DRM_NOT_READY:
                return DrmQueueReceiver.DrmSuspendReason.DRM_DRM_NOT_READY;
            default:
                return DrmQueueReceiver.DrmSuspendReason.DRM_UNDEFINED;
        }
    }
}
