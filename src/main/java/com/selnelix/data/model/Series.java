/*
 * A hand-written immutable holder for a series. The private constructor copies each field from the
 * nested Builder, so instances come only through builder(), chained setters and build().
 * getSeasonCount is the one derived value, counting the seasons that have episodes.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.Season;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A series as the details page opens it: its id and the section it belongs to.
 */
public class Series implements Serializable {

    private final String uuid;
    private final String sectionNavigation;
    private final String contentId;
    private final String title;
    private final String channelName;
    private final List<Season> seasons;

    /**
     * Takes the builder's list reference as it is, so later changes to the list passed to
     * seasons(...) show up in getSeasons and getSeasonCount.
     */
    private Series(Builder builder) {
        uuid = builder.uuid;
        sectionNavigation = builder.sectionNavigation;
        contentId = builder.contentId;
        title = builder.title;
        channelName = builder.channelName;
        seasons = builder.seasons;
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

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelName() {
        return channelName;
    }

    /** The number of seasons that have episodes. */
    public int getSeasonCount() {
        // Example: seasons with 5, 0 and 8 episodes give 2, while getSeasons().size() gives 3. A
        // null seasons list, a null season or a null episode list throws NullPointerException.
        int count = 0;
        for (Season season : seasons) {
            if (!season.getEpisodes().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public static class Builder {
        private String uuid;
        private String sectionNavigation;
        private String contentId;
        private String title;
        private String channelName;
        /**
         * Starts as an empty list, so a series built without calling seasons(...) counts 0 rather
         * than failing.
         */
        private List<Season> seasons = new ArrayList<>();

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder seasons(List<Season> seasons) {
            this.seasons = seasons;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder sectionNavigation(String sectionNavigation) {
            this.sectionNavigation = sectionNavigation;
            return this;
        }

        /**
         * Can be called more than once; each Series reads the builder's current fields, and those
         * built before a later seasons(...) call keep the old list.
         */
        public Series build() {
            return new Series(this);
        }
    }
}
