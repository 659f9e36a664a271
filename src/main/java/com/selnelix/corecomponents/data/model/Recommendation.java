package com.selnelix.corecomponents.data.model;

/**
 * Recommendation value carried by the content models.
 */
public class Recommendation {

    private final String title;
    private final String contentId;
    private final String alternateContentId;
    private final String channelName;

    private Recommendation(Builder builder) {
        title = builder.title;
        contentId = builder.contentId;
        alternateContentId = builder.alternateContentId;
        channelName = builder.channelName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    /** The id to use where the content id is missing. */
    public String getAlternateContentId() {
        return alternateContentId;
    }

    public String getChannelName() {
        return channelName;
    }

    public static class Builder {
        private String title;
        private String contentId;
        private String alternateContentId;
        private String channelName;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder alternateContentId(String alternateContentId) {
            this.alternateContentId = alternateContentId;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Recommendation build() {
            return new Recommendation(this);
        }
    }
}
