package com.selnelix.player.playback;

/**
 * The audio language of the stream on the player screen.
 */
public interface AudioController {

    /**
     * Switches to the language the viewer last chose, where the stream has it.
     */
    void applySavedLanguage();
}
