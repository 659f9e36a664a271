package com.selnelix.domain.video;

/**
 * Where the player takes a video from.
 */
public final class ContentSources {

    private ContentSources() {
    }

    public enum VideoType {
        VOD_OTT,
        LINEAR_OTT,
        SLE_OTT,
        CLIP,
        PREVIEW,
        DOWNLOADS,
        UNKNOWN
    }
}
