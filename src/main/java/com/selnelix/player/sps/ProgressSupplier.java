package com.selnelix.player.sps;

/**
 * The playback position of the video that plays, in milliseconds.
 */
public interface ProgressSupplier {
    Integer getProgress();
}
