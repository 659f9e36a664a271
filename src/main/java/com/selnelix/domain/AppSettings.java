package com.selnelix.domain;

/**
 * The app configuration's playback settings.
 */
public interface AppSettings {

    /**
     * False when the configuration does not allow playback in this app at all.
     */
    boolean isPlaybackAllowed();

    String getRegion();
}
