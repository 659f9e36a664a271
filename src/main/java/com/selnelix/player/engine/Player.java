package com.selnelix.player.engine;

/**
 * The player that a PlayerViewProvider supplies to the player screen.
 */
public interface Player {

    /**
     * The tracking of this player's playback sessions.
     */
    PlayerTrackingController getPlayerTrackingController();

    /**
     * Shows the subtitles in the given language; null turns them off.
     */
    void setSubtitleLanguage(String languageCode);
}
