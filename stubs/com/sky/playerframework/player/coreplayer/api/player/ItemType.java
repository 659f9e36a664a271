// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

public enum ItemType {
    VOD_OTT, LINEAR_OTT, LOCAL_OTT_DOWNLOAD_FILE
}
