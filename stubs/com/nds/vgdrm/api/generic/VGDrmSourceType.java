package com.nds.vgdrm.api.generic;

/** Stand-in for the NDS VGDRM library (a DRM device): the kinds of content source. */
public enum VGDrmSourceType {
    VGDRM_SOURCE_TYPE_OTT_HLS,
    VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA,
    VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT,
    VGDRM_SOURCE_TYPE_LOCAL
}
