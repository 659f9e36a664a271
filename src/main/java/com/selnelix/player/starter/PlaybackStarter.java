package com.selnelix.player.starter;

/**
 * Starts the playback that needs no SPS request: shortform videos, whose playout data JS answers.
 */
public interface PlaybackStarter {

    PlayoutUseCase getPlayoutUseCase();
}
