/*
 * Contract for receiving DRM download-queue state changes: register starts listening with a
 * Context, and one QueueStateListener gets each change as the three enums below. The getters
 * return the latest suspend reason and queue state, and isStateChanged reads a flag that
 * markStateChanged sets.
 */
package com.selnelix.downloads.drm2;

import android.content.Context;

public interface DrmQueueReceiver {

    void register(Context context);

    void setStateListener(QueueStateListener queueStateListener);

    DrmSuspendReason getSuspendReason();

    DrmStatus getQueueState();

    boolean isStateChanged();

    void clearListener();

    void markStateChanged();

    interface QueueStateListener {
        void onStateChangedToQueued(DrmSuspendReason suspendReason,
                                    DrmStatus state,
                                    DrmSourceType sourceType);
    }

    enum DrmSuspendReason {
        DRM_UNDEFINED,
        DRM_DISABLED_BY_API,
        DRM_INSUFFICIENT_STORAGE,
        DRM_NETWORK_NOT_AVAILABLE,
        DRM_3G_DISABLED,
        DRM_INSUFFICIENT_POWER,
        DRM_DOWNLOAD_WHILE_STREAMING_NOT_ALLOWED,
        DRM_DRM_NOT_READY,
    }

    enum DrmStatus {
        DRM_ACTIVE,
        DRM_SUSPENDED
    }

    enum DrmSourceType {
        DRM_SOURCE_TYPE_OTT_HLS,
        DRM_SOURCE_TYPE_HOMENETWORK_DLNA,
        DRM_SOURCE_TYPE_HOMENETWORK_DIRECT,
        DRM_SOURCE_TYPE_LOCAL,
    }
}
