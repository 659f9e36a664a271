// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

public enum ItemType {
    VOD_OTT, LINEAR_OTT, LOCAL_OTT_DOWNLOAD_FILE;

    public boolean isLinear() {
        return this == LINEAR_OTT;
    }

    /** A stream that can be watched again (not a live channel). */
    public boolean isPersistent() {
        return this != LINEAR_OTT;
    }
}
