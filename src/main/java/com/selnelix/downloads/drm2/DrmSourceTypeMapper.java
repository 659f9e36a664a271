/*
 * Translates the VGDrm library's source-type enum into DrmQueueReceiver's own DrmSourceType, one
 * case for each matching constant.
 */
package com.selnelix.downloads.drm2;

import com.nds.vgdrm.api.generic.VGDrmSourceType;

public class DrmSourceTypeMapper {
    public static DrmQueueReceiver.DrmSourceType toDrmSourceType(final VGDrmSourceType vgDrmSourceType) {
        // Null input returns null, because switching on a null enum would throw
        // NullPointerException.
        if (vgDrmSourceType == null) {
            return null;
        }

        final DrmQueueReceiver.DrmSourceType drmSourceType;
        switch (vgDrmSourceType) {
            case VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA:
                drmSourceType = DrmQueueReceiver.DrmSourceType.DRM_SOURCE_TYPE_HOMENETWORK_DLNA;
                break;
            case VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT:
                drmSourceType = DrmQueueReceiver.DrmSourceType.DRM_SOURCE_TYPE_HOMENETWORK_DIRECT;
                break;
            case VGDRM_SOURCE_TYPE_OTT_HLS:
                drmSourceType = DrmQueueReceiver.DrmSourceType.DRM_SOURCE_TYPE_OTT_HLS;
                break;
            case VGDRM_SOURCE_TYPE_LOCAL:
                drmSourceType = DrmQueueReceiver.DrmSourceType.DRM_SOURCE_TYPE_LOCAL;
                break;
            // Any constant without a counterpart here also maps to null, so callers must handle
            // null in both cases.
            default:
                drmSourceType = null;
        }
        return drmSourceType;
    }
}
