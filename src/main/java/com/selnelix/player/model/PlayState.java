package com.selnelix.player.model;

/**
 * The app's view of the player's state.
 */
public enum PlayState {
    LOADING,
    REBUFFERING,
    PLAYING,
    PAUSED,
    FINISHED,
    STOPPED,
    KILLED,
    INVALID_STATE,
    WAITING_FOR_CONTENT,
    SEEKING
}
