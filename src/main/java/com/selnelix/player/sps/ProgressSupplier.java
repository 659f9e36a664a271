package com.selnelix.player.sps;

/**
 * Gives the current playback progress, in milliseconds, each time a position tracker asks.
 */
public interface ProgressSupplier {
    Integer getProgress();
}
