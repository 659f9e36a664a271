package com.sky.sps.api.play.payload;

/** Stand-in for the SPS client: the DRM protection a token is asked for. */
public enum SpsProtectionType {
    VGC,
    NONE,
    WIDEVINE,
    PLAYREADY
}
