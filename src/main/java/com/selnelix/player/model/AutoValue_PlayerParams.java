/*
 * Carries the player's launch parameters across an Android Parcel. writeToParcel writes the
 * eighteen values one by one with writeValue, and CREATOR reads them back in the same order into
 * the package-private constructor, which hands them unchanged to the superclass. Values are
 * positional in the Parcel, so the write order and the read order must stay identical.
 */
package com.selnelix.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnelix.domain.video.ContentSources.VideoType;

import java.util.List;

final class AutoValue_PlayerParams extends $AutoValue_PlayerParams {

    public static final Parcelable.Creator<AutoValue_PlayerParams> CREATOR = new Parcelable.Creator<AutoValue_PlayerParams>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_PlayerParams createFromParcel(Parcel in) {
            // The class loader lets readValue rebuild the app's own types stored in the Parcel,
            // such as the video type, SPS params and session metadata.
            ClassLoader loader = AutoValue_PlayerParams.class.getClassLoader();
            return new AutoValue_PlayerParams(
                    (String) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (VideoType) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<String>) in.readValue(loader),
                    (Long) in.readValue(loader),
                    (SpsParams) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (IdType) in.readValue(loader),
                    (PlayerSessionMetadata) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader),
                    (Boolean) in.readValue(loader));
        }

        @Override
        public AutoValue_PlayerParams[] newArray(int size) {
            return new AutoValue_PlayerParams[size];
        }
    };

    /**
     * buffering, ovpItem, live and legacyPlayer are primitives, so the Boolean values read from
     * the Parcel are unboxed when passed in; a null in any of those slots would throw
     * NullPointerException.
     */
    AutoValue_PlayerParams(String contentId,
            Long recordId,
            String url,
            String yospaceFailoverUrl,
            String timedId3Key,
            VideoType videoType,
            String analyticsId,
            List<String> failoverUrls,
            Long playPosition,
            SpsParams spsParams,
            boolean buffering,
            boolean ovpItem,
            IdType ovpType,
            PlayerSessionMetadata playerSessionMetadata,
            String drmScheme,
            String dltsToken,
            boolean live,
            boolean legacyPlayer) {
        super(contentId, recordId, url, yospaceFailoverUrl, timedId3Key, videoType, analyticsId, failoverUrls, playPosition, spsParams, buffering, ovpItem, ovpType, playerSessionMetadata, drmScheme, dltsToken, live, legacyPlayer);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: adding a field means adding its write and its read at the
        // same position, for example a new value after legacyPlayer goes last in both lists.
        dest.writeValue(getContentId());
        dest.writeValue(getRecordId());
        dest.writeValue(getUrl());
        dest.writeValue(getYospaceFailoverUrl());
        dest.writeValue(getTimedId3Key());
        dest.writeValue(getVideoType());
        dest.writeValue(getAnalyticsId());
        dest.writeValue(getFailoverUrls());
        dest.writeValue(getPlayPosition());
        dest.writeValue(getSpsParams());
        dest.writeValue(isBuffering());
        dest.writeValue(isOvpItem());
        dest.writeValue(getOvpType());
        dest.writeValue(getPlayerSessionMetadata());
        dest.writeValue(getDrmScheme());
        dest.writeValue(getDltsToken());
        dest.writeValue(isLive());
        dest.writeValue(isLegacyPlayer());
    }

    @Override
    public int describeContents() {
        // Zero says the Parcel holds no file descriptors.
        return 0;
    }
}
