package com.selnelix.data.model;

import java.io.Serializable;

/**
 * A series as a details page opens it: its uuid and the section it belongs to.
 */
public final class Series implements Serializable {

    private final String uuid;
    private final String sectionNavigation;

    private Series(Builder builder) {
        this.uuid = builder.uuid;
        this.sectionNavigation = builder.sectionNavigation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String uuid() {
        return uuid;
    }

    public String sectionNavigation() {
        return sectionNavigation;
    }

    public static final class Builder {
        private String uuid;
        private String sectionNavigation;

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder sectionNavigation(String sectionNavigation) {
            this.sectionNavigation = sectionNavigation;
            return this;
        }

        public Series build() {
            return new Series(this);
        }
    }
}
