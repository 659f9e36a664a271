package com.nds.vgdrm.api.generic;

/** Stand-in for the NDS VGDRM library (a DRM device): a protected asset in its local catalogue. */
public class VGDrmAsset {
    private final long recordId;

    public VGDrmAsset(long recordId) {
        this.recordId = recordId;
    }

    public long getRecordId() {
        return recordId;
    }
}
