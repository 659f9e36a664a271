package com.selnelix.data.model;

import java.io.Serializable;

/**
 * A series as the details page opens it: its id and the section it belongs to.
 */
public class Series implements Serializable {

    private final String uuid;
    private final String sectionNavigation;

    private Series(Builder builder) {
        uuid = builder.uuid;
        sectionNavigation = builder.sectionNavigation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUuid() {
        return uuid;
    }

    public String getSectionNavigation() {
        return sectionNavigation;
    }

    public static class Builder {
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
