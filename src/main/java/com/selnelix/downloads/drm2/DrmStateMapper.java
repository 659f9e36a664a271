/*
 * Converts the vendor queue state to DrmStatus: active and suspended map one to one, while null or
 * any other constant gives null.
 */
package com.selnelix.downloads.drm2;

import com.nds.vgdrm.api.download.VGDrmDownloader;

public class DrmStateMapper {
  public static DrmQueueReceiver.DrmStatus toDrmStatus(VGDrmDownloader.VGDrmQueueState queueState) {
    if (queueState == null) {
      return null;
    }

    switch (queueState) {
      case VGDRM_ACTIVE:
        return DrmQueueReceiver.DrmStatus.DRM_ACTIVE;
      case VGDRM_SUSPENDED:
        return DrmQueueReceiver.DrmStatus.DRM_SUSPENDED;
      default:
        return null;
    }
  }
}
