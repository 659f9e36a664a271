package com.selnelix.data.model;

/**
 * A pass (entitlement) of the user: its name, the sub-brand it belongs to, its state and duration.
 */
public class ContentModel {
    private final String name;
    private final String subbrand;
    private final String state;
    private final String duration;

    public ContentModel(String name, String subbrand, String state, String duration) {
        this.name = name;
        this.subbrand = subbrand;
        this.state = state;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }
}
