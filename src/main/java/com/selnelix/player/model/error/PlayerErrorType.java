package com.selnelix.player.model.error;

/**
 * Player failures named by the app rather than by the player engine.
 */
public enum PlayerErrorType {
    PLAYBACK_INITIALIZATION_ERROR,
    EXTERNAL_DISPLAY_BLOCKED
}
