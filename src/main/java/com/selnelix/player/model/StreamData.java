/*
 * Keeps a content duration and player params behind a private constructor, so from is the only way
 * to build one.
 */
package com.selnelix.player.model;

/**
 * The stream the player opened, as the legacy bridge reads it.
 */
public class StreamData {

    private final int contentDuration;
    private final PlayerParams playerParams;

    private StreamData(int contentDuration, PlayerParams playerParams) {
        this.contentDuration = contentDuration;
        this.playerParams = playerParams;
    }

    public static StreamData from(int contentDuration, PlayerParams playerParams) {
        return new StreamData(contentDuration, playerParams);
    }

    /**
     * Builds a fresh VideoInfo on every call from the same two values.
     */
    public VideoInfo toVideoInfo() {
        return new VideoInfo(contentDuration, playerParams);
    }
}
