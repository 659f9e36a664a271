/*
 * Carries the settings for starting playback as an immutable value: source URL, video type, start
 * position, failover URLs, DRM and session data, and several flags. Instances come from the nested
 * Builder. It collects values in mutable fields, and its build() checks that each required
 * property was set before passing all of them to the AutoValue_PlayerParams constructor.
 * toBuilder() turns an instance back into a Builder seeded from its getters, so a changed copy is
 * made by setting a few values and calling build() again. equals and hashCode both cover all
 * eighteen properties.
 */
package com.selnelix.player.model;

import com.selnelix.domain.video.ContentSources.VideoType;

import java.util.List;

/**
 * Every field is final and assigned once in the constructor, so an instance never changes after
 * construction; variations go through toBuilder().
 */
abstract class $AutoValue_PlayerParams extends PlayerParams {

    private final String contentId;
    private final Long recordId;
    private final String url;
    private final String yospaceFailoverUrl;
    private final String timedId3Key;
    private final VideoType videoType;
    private final String analyticsId;
    /**
     * Stored as given, with no copy, so later changes to the caller's list show through
     * getFailoverUrls. PlayerParams.builder() defaults it to an empty list, but setFailoverUrls
     * also accepts null.
     */
    private final List<String> failoverUrls;
    /**
     * Boxed but never null: both the constructor and setPlayPosition reject null, and
     * PlayerParams.builder() starts it at 0L.
     */
    private final Long playPosition;
    private final SpsParams spsParams;
    private final boolean isBuffering;
    private final boolean isOvpItem;
    private final IdType ovpType;
    private final PlayerSessionMetadata playerSessionMetadata;
    private final String drmScheme;
    private final String dltsToken;
    private final boolean live;
    private final boolean legacyPlayer;

    /**
     * Rejects a null url, videoType or playPosition with a NullPointerException that names the
     * field; every other reference may be null. equals and hashCode rely on this by calling those
     * three without a null guard.
     */
    $AutoValue_PlayerParams(
            final String contentId,
            final Long recordId,
            final String url,
            final String yospaceFailoverUrl,
            final String timedId3Key,
            final VideoType videoType,
            final String analyticsId,
            final List<String> failoverUrls,
            final Long playPosition,
            final SpsParams spsParams,
            final boolean isBuffering,
            final boolean isOvpItem,
            final IdType ovpType,
            final PlayerSessionMetadata playerSessionMetadata,
            final String drmScheme,
            final String dltsToken,
            final boolean live,
            final boolean legacyPlayer) {
        this.contentId = contentId;
        this.recordId = recordId;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.yospaceFailoverUrl = yospaceFailoverUrl;
        this.timedId3Key = timedId3Key;
        if (videoType == null) {
            throw new NullPointerException("Null videoType");
        }
        this.videoType = videoType;
        this.analyticsId = analyticsId;
        this.failoverUrls = failoverUrls;
        if (playPosition == null) {
            throw new NullPointerException("Null playPosition");
        }
        this.playPosition = playPosition;
        this.spsParams = spsParams;
        this.isBuffering = isBuffering;
        this.isOvpItem = isOvpItem;
        this.ovpType = ovpType;
        this.playerSessionMetadata = playerSessionMetadata;
        this.drmScheme = drmScheme;
        this.dltsToken = dltsToken;
        this.live = live;
        this.legacyPlayer = legacyPlayer;
    }

    @Override
    public String getDrmScheme() {
        return drmScheme;
    }

    @Override
    public String getDltsToken() {
        return dltsToken;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public boolean isLegacyPlayer() {
        return legacyPlayer;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public Long getRecordId() {
        return recordId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getYospaceFailoverUrl() {
        return yospaceFailoverUrl;
    }

    @Override
    public String getTimedId3Key() {
        return timedId3Key;
    }

    @Override
    public VideoType getVideoType() {
        return videoType;
    }

    @Override
    public String getAnalyticsId() {
        return analyticsId;
    }

    @Override
    public List<String> getFailoverUrls() {
        return failoverUrls;
    }

    @Override
    public Long getPlayPosition() {
        return playPosition;
    }

    @Override
    public SpsParams getSpsParams() {
        return spsParams;
    }

    @Override
    public boolean isBuffering() {
        return isBuffering;
    }

    @Override
    public boolean isOvpItem() {
        return isOvpItem;
    }

    @Override
    public IdType getOvpType() {
        return ovpType;
    }

    @Override
    public PlayerSessionMetadata getPlayerSessionMetadata() {
        return playerSessionMetadata;
    }

    /**
     * String concatenation prints each absent nullable field as "null" rather than failing.
     */
    @Override
    public String toString() {
        return "PlayerParams{"
                + "contentId=" + contentId
                + ", recordId=" + recordId
                + ", url=" + url
                + ", yospaceFailoverUrl=" + yospaceFailoverUrl
                + ", timedID3Key=" + timedId3Key + ", videoType=" + videoType
                + ", analyticsId=" + analyticsId
                + ", failoverUrls=" + failoverUrls
                + ", playPosition=" + playPosition
                + ", spsParams=" + spsParams
                + ", isBuffering=" + isBuffering
                + ", isOvpItem=" + isOvpItem
                + ", ovpType=" + ovpType
                + ", playerSessionMetadata=" + playerSessionMetadata
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test accepts any PlayerParams and reads it through its getters, so
        // equality does not depend on the concrete class. A null argument fails instanceof and
        // yields false.
        if (o instanceof PlayerParams) {
            PlayerParams that = (PlayerParams) o;
            // Nullable properties use a null-safe ternary, where null matches only null. The three
            // required properties call equals directly, and the four booleans compare with ==.
            return ((this.contentId == null)
                    ? (that.getContentId() == null) : this.contentId.equals(that.getContentId()))
                    && ((this.recordId == null)
                    ? (that.getRecordId() == null) : this.recordId.equals(that.getRecordId()))
                    && this.url.equals(that.getUrl())
                    && ((this.yospaceFailoverUrl == null)
                    ? (that.getYospaceFailoverUrl() == null) : this.yospaceFailoverUrl.equals(that.getYospaceFailoverUrl()))
                    && ((this.timedId3Key == null)
                    ? (that.getTimedId3Key() == null) : this.timedId3Key.equals(that.getTimedId3Key()))
                    && this.videoType.equals(that.getVideoType())
                    && ((this.analyticsId == null)
                    ? (that.getAnalyticsId() == null) : this.analyticsId.equals(that.getAnalyticsId()))
                    && ((this.failoverUrls == null)
                    ? (that.getFailoverUrls() == null) : this.failoverUrls.equals(that.getFailoverUrls()))
                    && this.playPosition.equals(that.getPlayPosition())
                    && ((this.spsParams == null)
                    ? (that.getSpsParams() == null) : this.spsParams.equals(that.getSpsParams()))
                    && this.isBuffering == that.isBuffering()
                    && this.isOvpItem == that.isOvpItem()
                    && ((this.ovpType == null)
                    ? (that.getOvpType() == null) : this.ovpType.equals(that.getOvpType()))
                    && ((this.playerSessionMetadata == null)
                    ? (that.getPlayerSessionMetadata() == null) : this.playerSessionMetadata.equals(that.getPlayerSessionMetadata()))
                    && ((this.drmScheme == null)
                    ? (that.getDrmScheme() == null) : this.drmScheme.equals(that.getDrmScheme()))
                    && ((this.dltsToken == null)
                    ? (that.getDltsToken() == null) : this.dltsToken.equals(that.getDltsToken()))
                    && this.live == that.isLive()
                    && this.legacyPlayer == that.isLegacyPlayer();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property in the same order as equals, multiplies by 1000003
        // and XORs in that property's hash. A null contributes 0, and true or false contributes
        // 1231 or 1237, the values Boolean.hashCode uses. int overflow simply wraps. Each step
        // uses only values that equals compares, so equal instances hash alike.
        int h = 1;
        // After this line h is 1000003; with a null contentId the XOR below leaves it at 1000003.
        h *= 1000003;
        h ^= (contentId == null) ? 0 : contentId.hashCode();
        h *= 1000003;
        h ^= (recordId == null) ? 0 : recordId.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (yospaceFailoverUrl == null) ? 0 : yospaceFailoverUrl.hashCode();
        h *= 1000003;
        h ^= (timedId3Key == null) ? 0 : timedId3Key.hashCode();
        h *= 1000003;
        h ^= videoType.hashCode();
        h *= 1000003;
        h ^= (analyticsId == null) ? 0 : analyticsId.hashCode();
        h *= 1000003;
        h ^= (failoverUrls == null) ? 0 : failoverUrls.hashCode();
        h *= 1000003;
        h ^= playPosition.hashCode();
        h *= 1000003;
        h ^= (spsParams == null) ? 0 : spsParams.hashCode();
        h *= 1000003;
        h ^= isBuffering ? 1231 : 1237;
        h *= 1000003;
        h ^= isOvpItem ? 1231 : 1237;
        h *= 1000003;
        h ^= (ovpType == null) ? 0 : ovpType.hashCode();
        h *= 1000003;
        h ^= (playerSessionMetadata == null) ? 0 : playerSessionMetadata.hashCode();
        h *= 1000003;
        h ^= (drmScheme == null) ? 0 : drmScheme.hashCode();
        h *= 1000003;
        h ^= (dltsToken == null) ? 0 : dltsToken.hashCode();
        h *= 1000003;
        h ^= live ? 1231 : 1237;
        h *= 1000003;
        h ^= legacyPlayer ? 1231 : 1237;
        return h;
    }

    @Override
    public PlayerParams.Builder toBuilder() {
        // Seeds a new Builder from this instance's getters; because the fields here are final,
        // later setter calls on that Builder leave this instance unchanged.
        return new Builder(this);
    }

    /**
     * Holds values in mutable fields until build(). The boolean properties are kept as boxed
     * Boolean, so null can mean "never set" and build() can report them.
     */
    static final class Builder extends PlayerParams.Builder {

        private String contentId;
        private Long recordId;
        private String url;
        private String yospaceFailoverUrl;
        private String timedId3Key;
        private VideoType videoType;
        private String analyticsId;
        private List<String> failoverUrls;
        private Long playPosition;
        private SpsParams spsParams;
        private Boolean isBuffering;
        private Boolean isOvpItem;
        private IdType ovpType;
        private PlayerSessionMetadata playerSessionMetadata;
        private String drmScheme;
        private String dltsToken;
        private Boolean live;
        private Boolean legacyPlayer;

        /**
         * Starts with every field null; PlayerParams.builder() then presets five of them.
         */
        Builder() {
        }

        /**
         * Copies each property through the source's getters, so the source may be any
         * PlayerParams. References such as failoverUrls and spsParams are stored exactly as
         * returned. The four primitive flags autobox to non-null Booleans, so build() sees each of
         * them as set.
         */
        private Builder(PlayerParams source) {
            this.contentId = source.getContentId();
            this.recordId = source.getRecordId();
            this.url = source.getUrl();
            this.yospaceFailoverUrl = source.getYospaceFailoverUrl();
            this.timedId3Key = source.getTimedId3Key();
            this.videoType = source.getVideoType();
            this.analyticsId = source.getAnalyticsId();
            this.failoverUrls = source.getFailoverUrls();
            this.playPosition = source.getPlayPosition();
            this.spsParams = source.getSpsParams();
            this.isBuffering = source.isBuffering();
            this.isOvpItem = source.isOvpItem();
            this.ovpType = source.getOvpType();
            this.playerSessionMetadata = source.getPlayerSessionMetadata();
            this.drmScheme = source.getDrmScheme();
            this.dltsToken = source.getDltsToken();
            this.live = source.isLive();
            this.legacyPlayer = source.isLegacyPlayer();
        }

        @Override
        public PlayerParams.Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        @Override
        public PlayerParams.Builder setRecordId(Long recordId) {
            this.recordId = recordId;
            return this;
        }

        @Override
        public PlayerParams.Builder setUrl(String url) {
            // A null url is refused here with NullPointerException; a url that was never set is
            // reported later by build() as missing.
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }

        @Override
        public PlayerParams.Builder setYospaceFailoverUrl(String yospaceFailoverUrl) {
            this.yospaceFailoverUrl = yospaceFailoverUrl;
            return this;
        }

        @Override
        public PlayerParams.Builder setTimedId3Key(String timedId3Key) {
            this.timedId3Key = timedId3Key;
            return this;
        }

        @Override
        public PlayerParams.Builder setVideoType(VideoType videoType) {
            if (videoType == null) {
                throw new NullPointerException("Null videoType");
            }
            this.videoType = videoType;
            return this;
        }

        @Override
        public PlayerParams.Builder setAnalyticsId(String analyticsId) {
            this.analyticsId = analyticsId;
            return this;
        }

        @Override
        public PlayerParams.Builder setFailoverUrls(List<String> failoverUrls) {
            this.failoverUrls = failoverUrls;
            return this;
        }

        @Override
        public PlayerParams.Builder setPlayPosition(Long playPosition) {
            // Same rule as setUrl. Because PlayerParams.builder() presets 0L, this throw is
            // reached only when a caller passes null explicitly.
            if (playPosition == null) {
                throw new NullPointerException("Null playPosition");
            }
            this.playPosition = playPosition;
            return this;
        }

        @Override
        public PlayerParams.Builder setSpsParams(SpsParams spsParams) {
            this.spsParams = spsParams;
            return this;
        }

        @Override
        public PlayerParams.Builder setBuffering(boolean isBuffering) {
            // Autoboxes to Boolean.TRUE or Boolean.FALSE, which marks the flag as set for build();
            // the other boolean setters work the same way.
            this.isBuffering = isBuffering;
            return this;
        }

        @Override
        public PlayerParams.Builder setOvpItem(boolean isOvpItem) {
            this.isOvpItem = isOvpItem;
            return this;
        }

        @Override
        public PlayerParams.Builder setOvpType(IdType ovpType) {
            this.ovpType = ovpType;
            return this;
        }

        @Override
        public PlayerParams.Builder setPlayerSessionMetadata(PlayerSessionMetadata playerSessionMetadata) {
            this.playerSessionMetadata = playerSessionMetadata;
            return this;
        }

        @Override
        public PlayerParams.Builder setDrmScheme(String drmScheme) {
            this.drmScheme = drmScheme;
            return this;
        }

        @Override
        public PlayerParams.Builder setDltsToken(String dltsToken) {
            this.dltsToken = dltsToken;
            return this;
        }

        @Override
        public PlayerParams.Builder setLive(boolean live) {
            this.live = live;
            return this;
        }

        @Override
        public PlayerParams.Builder setLegacyPlayer(boolean legacyPlayer) {
            this.legacyPlayer = legacyPlayer;
            return this;
        }

        /**
         * Gathers every unset required property into one message rather than stopping at the
         * first. Example: starting from PlayerParams.builder() and calling only setUrl and
         * setVideoType leaves isOvpItem as the only null. missing then becomes " isOvpItem", and
         * the message reads "Missing required properties: isOvpItem".
         */
        @Override
        public PlayerParams build() {
            String missing = "";
            if (this.url == null) {
                missing += " url";
            }
            if (this.videoType == null) {
                missing += " videoType";
            }
            if (this.playPosition == null) {
                missing += " playPosition";
            }
            if (this.isBuffering == null) {
                missing += " isBuffering";
            }
            if (this.isOvpItem == null) {
                missing += " isOvpItem";
            }
            if (this.live == null) {
                missing += " live";
            }
            if (this.legacyPlayer == null) {
                missing += " legacyPlayer";
            }
            // An unchanged empty string means nothing was missing. Each name is appended with a
            // leading space, which also separates the first name from the colon.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed booleans are unboxed for the constructor here; the null checks above
            // ensure that unboxing cannot throw.
            return new AutoValue_PlayerParams(
                    this.contentId,
                    this.recordId,
                    this.url,
                    this.yospaceFailoverUrl,
                    this.timedId3Key,
                    this.videoType,
                    this.analyticsId,
                    this.failoverUrls,
                    this.playPosition,
                    this.spsParams,
                    this.isBuffering,
                    this.isOvpItem,
                    this.ovpType,
                    this.playerSessionMetadata,
                    this.drmScheme,
                    this.dltsToken,
                    this.live,
                    this.legacyPlayer);
        }

    }

}
