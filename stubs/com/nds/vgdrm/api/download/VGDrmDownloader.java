// Stand-in for the NDS VGDRM library (a DRM device); see README, Stand-ins.
package com.nds.vgdrm.api.download;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nds.vgdrm.api.generic.VGDrmSourceType;

/**
 * Stand-in for the NDS VGDRM library (a DRM device): its download queue, which broadcasts each
 * change of its state (active, or suspended with a reason) on the local broadcast manager.
 */
public class VGDrmDownloader {
    public enum VGDrmQueueState {
        VGDRM_ACTIVE,
        VGDRM_SUSPENDED
    }

    public enum VGDrmQueueSuspendReason {
        VGDRM_DISABLED_BY_API,
        VGDRM_INSUFFICIENT_STORAGE,
        VGDRM_NETWORK_NOT_AVAILABLE,
        VGDRM_3G_DISABLED,
        VGDRM_INSUFFICIENT_POWER,
        VGDRM_DOWNLOAD_WHILE_STREAMING_NOT_ALLOWED,
        VGDRM_DRM_NOT_READY
    }

    /** Sets the queue state (as the device does when, say, storage runs out) and broadcasts it. */
    public void setQueueState(Context context, VGDrmQueueState state, VGDrmQueueSuspendReason reason) {
        Intent intent = new Intent("com.nds.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        intent.addCategory("com.nds.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_QUEUE_STATE_CHANGED");
        intent.putExtra("downloadQueueType", VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
        intent.putExtra("downloadQueueState", state);
        intent.putExtra("downloadQueueSuspendReason", reason);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
