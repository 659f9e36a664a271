/*
 * Describes one downloadable asset: titles, artwork URLs, series and episode details, technical
 * video properties, timestamps, credits and sizes. It is Parcelable, and builder() hands back the
 * $AutoValue_DownloadAssetMetadata builder with some properties already filled in. Callers set the
 * rest through the chained Builder setters and then call build().
 */
package com.selnelix.downloads.model;

import android.os.Parcelable;

public abstract class DownloadAssetMetadata implements Parcelable {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getThumbnailUrl();

    public abstract String getPosterUrl();

    public abstract String getContentId();

    public abstract String getSeriesId();

    public abstract String getSeasonName();

    public abstract String getEpisodeTitle();

    public abstract String getCategory();

    public abstract String getLanguage();

    /**
     * sizeMb and fileSizeMb are two separate properties, and builder() starts each at 0.0.
     */
    public abstract double getSizeMb();

    /**
     * maxBitrate and bitrate are separate properties; only bitrate gets a starting value (-1) from
     * builder().
     */
    public abstract int getMaxBitrate();

    public abstract double getAspectRatio();

    /**
     * width gets no starting value from builder(), while height starts at -1.
     */
    public abstract int getWidth();

    public abstract String getCertificate();

    public abstract int getHeight();

    public abstract int getSeasonNumber();

    public abstract int getEpisodeNumber();

    public abstract int getBitrate();

    public abstract long getCreatedAt();

    /**
     * expiresAt starts at -1 from builder(), whereas createdAt gets no starting value.
     */
    public abstract long getExpiresAt();

    public abstract String getRatingCode();

    public abstract String getCast();

    public abstract String getDirector();

    public abstract String getReleaseDate();

    public abstract String getProviderName();

    public abstract String getImageUrl();

    /**
     * rating starts at -1 from builder(), so a value of -1 means it was either left unset or set
     * to -1 explicitly.
     */
    public abstract float getRating();

    public abstract String getGenre();

    public abstract String getSynopsis();

    public abstract double getFileSizeMb();

    /**
     * durationSeconds starts at 0 from builder(), rather than the -1 used for bitrate and height.
     */
    public abstract int getDurationSeconds();

    public static Builder builder() {
        // Seeds starting values: strings start empty; duration and both sizes start at 0; bitrate,
        // height, expiresAt, rating and aspectRatio start at -1. The other properties get no
        // starting value here and are left to the caller.
        return new $AutoValue_DownloadAssetMetadata.Builder()
                .category("")
                .language("")
                .thumbnailUrl("")
                .bitrate(-1)
                .height(-1)
                .expiresAt(-1L)
                .certificate("")
                .rating(-1f)
                .episodeTitle("")
                .aspectRatio(-1.0)
                .durationSeconds(0)
                .sizeMb(0.0)
                .fileSizeMb(0.0);
    }

    /**
     * Each setter returns the builder so that calls can be chained after builder(); build()
     * produces the finished DownloadAssetMetadata.
     */
    public abstract static class Builder {
        public abstract Builder title(String title);

        public abstract Builder subtitle(String subtitle);

        public abstract Builder thumbnailUrl(String thumbnailUrl);

        public abstract Builder posterUrl(String posterUrl);

        public abstract Builder contentId(String contentId);

        public abstract Builder seriesId(String seriesId);

        public abstract Builder seasonName(String seasonName);

        public abstract Builder episodeTitle(String episodeTitle);

        public abstract Builder category(String category);

        public abstract Builder language(String language);

        public abstract Builder sizeMb(double sizeMb);

        public abstract Builder maxBitrate(int maxBitrate);

        public abstract Builder aspectRatio(double aspectRatio);

        public abstract Builder width(int width);

        public abstract Builder certificate(String certificate);

        public abstract Builder height(int height);

        public abstract Builder seasonNumber(int seasonNumber);

        public abstract Builder episodeNumber(int episodeNumber);

        public abstract Builder bitrate(int bitrate);

        public abstract Builder createdAt(long createdAt);

        public abstract Builder expiresAt(long expiresAt);

        public abstract Builder ratingCode(String ratingCode);

        public abstract Builder cast(String cast);

        public abstract Builder director(String director);

        public abstract Builder releaseDate(String releaseDate);

        public abstract Builder providerName(String providerName);

        public abstract Builder imageUrl(String imageUrl);

        public abstract Builder rating(float rating);

        public abstract Builder genre(String genre);

        public abstract Builder synopsis(String synopsis);

        public abstract Builder fileSizeMb(double fileSizeMb);

        public abstract Builder durationSeconds(int durationSeconds);

        public abstract DownloadAssetMetadata build();
    }
}
