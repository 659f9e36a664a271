// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

import java.util.HashMap;
import java.util.Map;

/** A stream event that is not a state change: the timed (ID3) metadata read at the play head. */
public class PlayerEvent {
    private final Map<String, String> timedMetadata = new HashMap<>();

    public PlayerEvent(Map<String, String> timedMetadata) {
        this.timedMetadata.putAll(timedMetadata);
    }

    public Map<String, String> getTimedMetadata() {
        return timedMetadata;
    }
}
