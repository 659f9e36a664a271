/*
 * Declares the properties of playback parameters and the Builder contract that
 * $AutoValue_PlayerParams implements. Callers start from builder(), set properties and call
 * build(); toBuilder() returns a Builder seeded from an existing instance.
 */
package com.selnelix.player.model;

import android.os.Parcelable;

import com.selnelix.domain.video.ContentSources.VideoType;

import java.util.Collections;
import java.util.List;

public abstract class PlayerParams implements Parcelable {

    /**
     * Presets five properties so that build() does not report them as missing: buffering off,
     * position 0, an empty failover list, not live and not legacy. url, videoType and isOvpItem
     * have no default, so leaving any of them unset makes build() throw IllegalStateException.
     */
    public static Builder builder() {
        // The failover default is Collections.emptyList(), which throws
        // UnsupportedOperationException on add, so a caller who wants to add URLs must pass its
        // own list.
        return new $AutoValue_PlayerParams.Builder()
                .setBuffering(false)
                .setPlayPosition(0L)
                .setFailoverUrls(Collections.emptyList())
                .setLive(false)
                .setLegacyPlayer(false);
    }

    public abstract String getContentId();

    public abstract Long getRecordId();

    public abstract String getUrl();

    public abstract String getYospaceFailoverUrl();

    public abstract String getTimedId3Key();

    public abstract VideoType getVideoType();

    public abstract String getAnalyticsId();

    public abstract List<String> getFailoverUrls();

    public abstract Long getPlayPosition();

    public abstract SpsParams getSpsParams();

    public abstract boolean isBuffering();

    public abstract boolean isOvpItem();

    public abstract IdType getOvpType();

    public abstract PlayerSessionMetadata getPlayerSessionMetadata();

    public abstract String getDrmScheme();

    public abstract String getDltsToken();

    public abstract boolean isLive();

    public abstract boolean isLegacyPlayer();

    /**
     * Returns a Builder pre-filled with this instance's values; changing that Builder leaves this
     * instance untouched.
     */
    public abstract Builder toBuilder();

    public abstract static class Builder {

        public abstract Builder setContentId(String contentId);

        public abstract Builder setRecordId(Long recordId);

        public abstract Builder setUrl(String url);

        public abstract Builder setYospaceFailoverUrl(String yospaceFailoverUrl);

        public abstract Builder setTimedId3Key(String timedId3Key);

        public abstract Builder setVideoType(VideoType videoType);

        public abstract Builder setAnalyticsId(String analyticsId);

        public abstract Builder setFailoverUrls(List<String> failoverUrls);

        public abstract Builder setPlayPosition(Long playPosition);

        public abstract Builder setSpsParams(SpsParams spsParams);

        public abstract Builder setBuffering(boolean isBuffering);

        public abstract Builder setOvpItem(boolean isOvpItem);

        public abstract Builder setOvpType(IdType ovpType);

        public abstract Builder setPlayerSessionMetadata(PlayerSessionMetadata playerSessionMetadata);

        public abstract Builder setDrmScheme(String drmScheme);

        public abstract Builder setDltsToken(String dltsToken);

        public abstract Builder setLive(boolean live);

        public abstract Builder setLegacyPlayer(boolean legacyPlayer);

        /**
         * Throws IllegalStateException listing every required property that is still unset.
         */
        public abstract PlayerParams build();

    }

}
