package com.selnelix.downloads.model;

import android.os.Parcelable;

/**
 * Descriptive and file-location data for one downloadable asset, created through builder().
 */
public abstract class DownloadAssetMetadata implements Parcelable {

    public abstract String getContentId();

    public abstract String getTitle();

    public abstract String getEpisodeTitle();

    public abstract String getSeriesId();

    public abstract int getSeasonNumber();

    public abstract String getSeasonName();

    public abstract int getEpisodeNumber();

    public abstract String getLanguage();

    public abstract int getDurationSeconds();

    public abstract float getRating();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract double getAspectRatio();

    public abstract String getStreamQuality();

    public abstract String getAudioLanguage();

    public abstract String getSubtitleLanguage();

    public abstract String getDrmScheme();

    public abstract long getCreatedAt();

    public abstract long getExpiresAt();

    public abstract int getMaxBitrate();

    public abstract int getBitrate();

    public abstract double getSizeMb();

    public abstract double getFileSizeMb();

    public abstract String getOfflineToken();

    public abstract String getLocalPath();

    public abstract String getLicenseUrl();

    public abstract String getCertificate();

    public abstract String getProviderName();

    public abstract String getCategory();

    public abstract String getPosterUrl();

    public abstract String getThumbnailUrl();

    public abstract String getDownloadUrl();

    public static Builder builder() {
        // Seeds starting values: strings start empty; duration and both sizes start at 0; bitrate,
        // height, expiresAt, rating and aspectRatio start at -1. contentId, title, seriesId,
        // seasonNumber, seasonName, episodeNumber, width, maxBitrate, createdAt, posterUrl and
        // providerName get no starting value here and are left to the caller.
        return new $AutoValue_DownloadAssetMetadata.Builder()
                .setLicenseUrl("")
                .setCategory("")
                .setLanguage("")
                .setThumbnailUrl("")
                .setDownloadUrl("")
                .setBitrate(-1)
                .setHeight(-1)
                .setExpiresAt(-1L)
                .setStreamQuality("")
                .setAudioLanguage("")
                .setCertificate("")
                .setSubtitleLanguage("")
                .setDrmScheme("")
                .setRating(-1f)
                .setEpisodeTitle("")
                .setAspectRatio(-1.0)
                .setOfflineToken("")
                .setLocalPath("")
                .setDurationSeconds(0)
                .setSizeMb(0.0)
                .setFileSizeMb(0.0);
    }

    /**
     * Setters return the builder, so calls chain after the starting values seeded by builder().
     */
    public abstract static class Builder {

        public abstract Builder setContentId(String contentID);

        public abstract Builder setTitle(String titleName);

        public abstract Builder setEpisodeTitle(String episodeTitle);

        public abstract Builder setSeriesId(String seriesId);

        public abstract Builder setSeasonNumber(int seasonNumber);

        public abstract Builder setSeasonName(String seriesTitle);

        public abstract Builder setEpisodeNumber(int episodeNumber);

        public abstract Builder setLanguage(String language);

        public abstract Builder setCategory(String genre);

        public abstract Builder setDurationSeconds(int durationSeconds);

        public abstract Builder setRating(float rating);

        public abstract Builder setWidth(int width);

        public abstract Builder setHeight(int height);

        public abstract Builder setAspectRatio(double aspectRatio);

        public abstract Builder setMaxBitrate(int maxBitrate);

        public abstract Builder setBitrate(int bitrate);

        public abstract Builder setFileSizeMb(double fileSizeInMb);

        public abstract Builder setCreatedAt(long createdAt);

        public abstract Builder setExpiresAt(long expiresAt);

        public abstract Builder setOfflineToken(String offlineToken);

        public abstract Builder setLocalPath(String localPath);

        public abstract Builder setLicenseUrl(String licenseUrl);

        public abstract Builder setCertificate(String certificate);

        public abstract Builder setPosterUrl(String posterUrl);

        public abstract Builder setThumbnailUrl(String thumbnailUrl);

        public abstract Builder setDownloadUrl(String streamUrl);

        public abstract Builder setStreamQuality(String streamQuality);

        public abstract Builder setAudioLanguage(String audioLanguage);

        public abstract Builder setSubtitleLanguage(String subtitleLanguage);

        public abstract Builder setDrmScheme(String drmScheme);

        public abstract Builder setSizeMb(double sizeInMb);

        public abstract Builder setProviderName(String providerName);

        public abstract DownloadAssetMetadata build();
    }

}
