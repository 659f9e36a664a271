// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

public class StreamInfo {
    private final int contentDuration;

    public StreamInfo(int contentDuration) {
        this.contentDuration = contentDuration;
    }

    /** In seconds; 0 for a live stream. */
    public int getContentDuration() {
        return contentDuration;
    }
}
