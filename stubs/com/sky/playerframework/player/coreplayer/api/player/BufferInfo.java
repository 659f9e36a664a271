// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

public class BufferInfo {
    private final int bufferLength;

    public BufferInfo(int bufferLength) {
        this.bufferLength = bufferLength;
    }

    public int getBufferLength() {
        return bufferLength;
    }
}
