package com.selnelix.player.model;

/**
 * What the player opened: the content length in seconds (0 when live) and the params it plays.
 */
public class VideoInfo {

    private final int contentDuration;
    private final PlayerParams playerParams;

    public VideoInfo(int contentDuration, PlayerParams playerParams) {
        this.contentDuration = contentDuration;
        this.playerParams = playerParams;
    }

    public int getContentDuration() {
        return contentDuration;
    }

    public PlayerParams getPlayerParams() {
        return playerParams;
    }
}
