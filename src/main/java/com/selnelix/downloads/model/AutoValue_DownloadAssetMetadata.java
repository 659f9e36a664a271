/*
 * Makes the download asset metadata value object an Android Parcelable, so it can be flattened
 * into a Parcel and rebuilt from one. writeToParcel writes 32 values one after another, and
 * createFromParcel reads 32 values back in the same order, in the same sequence of types. A Parcel
 * carries no field names, so the two methods stay in step only by position. Any value added,
 * removed or moved in one method must be changed at the same position in the other.
 */
package com.selnelix.downloads.model;

import android.os.Parcel;

final class AutoValue_DownloadAssetMetadata extends $AutoValue_DownloadAssetMetadata {

    /**
     * Passes all 32 values to the superclass in the order they arrive. The superclass holds the
     * fields, so this subclass only adds the Parcel handling.
     */
    AutoValue_DownloadAssetMetadata(
            String contentId,
            String title,
            String seriesName,
            String channelName,
            String rating,
            String classification,
            String imageUrl,
            String portraitImageUrl,
            String channelLogoUrlDark,
            String channelLogoUrlLight,
            double channelLogoHeightPercentage,
            int seasonNumber,
            double startTime,
            int episodeNumber,
            String playerTitleForEpisode,
            int primaryColor,
            int secondaryColor,
            int primaryForDarkBackgroundColor,
            int contentBitrate,
            long duration,
            long downloadSize,
            String synopsis,
            String endpoint,
            String directors,
            String cast,
            String genres,
            String yearOfRelease,
            float starRating,
            String seriesEndpoint,
            String seriesUuid,
            int progress,
            double startOfCredits) {
        super(contentId, title, seriesName, channelName, rating, classification, imageUrl, portraitImageUrl, channelLogoUrlDark, channelLogoUrlLight, channelLogoHeightPercentage, seasonNumber, startTime, episodeNumber, playerTitleForEpisode, primaryColor, secondaryColor, primaryForDarkBackgroundColor, contentBitrate, duration, downloadSize, synopsis, endpoint, directors, cast, genres, yearOfRelease, starRating, seriesEndpoint, seriesUuid, progress, startOfCredits);
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the type, for
     * example from an Intent extra or a Bundle.
     */
    public static final Creator<AutoValue_DownloadAssetMetadata> CREATOR
            = new Creator<AutoValue_DownloadAssetMetadata>() {
        @Override
        public AutoValue_DownloadAssetMetadata createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each read takes the next value from the
            // Parcel. The read types must match the write types slot by slot. For example, slot 11
            // is read with readDouble because writeToParcel wrote a double there, and reading it
            // as an int would shift every later value.
            return new AutoValue_DownloadAssetMetadata(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readDouble(),
                    in.readInt(),
                    in.readDouble(),
                    in.readInt(),
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readLong(),
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readFloat(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readDouble()
            );
        }

        @Override
        public AutoValue_DownloadAssetMetadata[] newArray(int size) {
            // Returns an array of the given size with every element null, for Parcel code that
            // fills it in later.
            return new AutoValue_DownloadAssetMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, doubles, ints, longs and one float in a fixed order. The getter names
        // here differ from the constructor parameter names, so only the position of each value
        // links it to a constructor argument.
        dest.writeString(getTitle());
        dest.writeString(getSubtitle());
        dest.writeString(getThumbnailUrl());
        dest.writeString(getPosterUrl());
        dest.writeString(getContentId());
        dest.writeString(getSeriesId());
        dest.writeString(getSeasonName());
        dest.writeString(getEpisodeTitle());
        dest.writeString(getCategory());
        dest.writeString(getLanguage());
        dest.writeDouble(getSizeMb());
        dest.writeInt(getMaxBitrate());
        dest.writeDouble(getAspectRatio());
        dest.writeInt(getWidth());
        dest.writeString(getCertificate());
        dest.writeInt(getHeight());
        dest.writeInt(getSeasonNumber());
        dest.writeInt(getEpisodeNumber());
        dest.writeInt(getBitrate());
        dest.writeLong(getCreatedAt());
        dest.writeLong(getExpiresAt());
        dest.writeString(getRatingCode());
        dest.writeString(getCast());
        dest.writeString(getDirector());
        dest.writeString(getReleaseDate());
        dest.writeString(getProviderName());
        dest.writeString(getImageUrl());
        dest.writeFloat(getRating());
        dest.writeString(getSynopsis());
        dest.writeString(getGenre());
        dest.writeInt(getDurationSeconds());
        dest.writeDouble(getFileSizeMb());
    }
}
