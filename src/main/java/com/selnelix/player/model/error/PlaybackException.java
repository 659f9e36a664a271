package com.selnelix.player.model.error;

/**
 * The player could not be set up for playback; the caller may reset the player and try again.
 */
public class PlaybackException extends RuntimeException {

    public PlaybackException(String message) {
        super(message);
    }
}
