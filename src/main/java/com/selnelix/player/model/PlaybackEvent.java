package com.selnelix.player.model;

import java.util.Map;

/**
 * A named event of the playing stream with the data the player sent with it, passed from the
 * player's events to the player view.
 */
public class PlaybackEvent {

    private final String name;
    private final Map<String, ?> data;

    public PlaybackEvent(String name, Map<String, ?> data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Map<String, ?> getData() {
        return data;
    }
}
