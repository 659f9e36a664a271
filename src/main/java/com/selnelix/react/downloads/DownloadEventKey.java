/*
 * Names the keys of the download maps sent to React Native, pairing each constant with the string
 * written into the map. Several strings differ from their constant names, for example SYNOPSIS is
 * "synopsisLong" and STAR_RATING is "rating", so JavaScript readers must use the strings.
 * PRIMARY_COLOR and SECONDARY_COLOR are keys inside the nested colour palette map, not the
 * top-level one.
 */
package com.selnelix.react.downloads;

public enum DownloadEventKey {
    STATUS("status"),
    FILE_SIZE("fileSize"),
    DOWNLOAD_ID("downloadId"),
    TRANSACTION_ID("transactionId"),
    PROGRESS("progress"),
    MESSAGE("message"),
    TITLE("title"),
    SEASON_NUMBER("season"),
    EPISODE_NUMBER("episode"),
    CHANNEL_LOGO_IMAGE_URL_DARK("channelImageUrl"),
    CHANNEL_LOGO_IMAGE_URL_LIGHT("channelImageUrlAlt"),
    DURATION("duration"),
    LANDSCAPE_URL("landscapeUrl"),
    PORTRAIT_URL("portraitUrl"),
    SERIES_NAME("seriesName"),
    AVAILABILITY_INFO("availabilityInfo"),
    IS_AVAILABLE("isAvailable"),
    CLASSIFICATION("classification"),
    COLOR_PALETTE("colorPalette"),
    SECONDARY_COLOR("secondary"),
    PRIMARY_COLOR("primary"),
    ENDPOINT("endpoint"),
    TYPE("type"),
    CHANNEL_NAME("channelName"),
    SYNOPSIS("synopsisLong"),
    CERTIFICATE("certificate"),
    DOWNLOADABLE("downloadable"),
    CAST("cast"),
    STAR_RATING("rating"),
    GENRES("genres"),
    YEAR_OF_RELEASE("year"),
    DIRECTORS("director"),
    CONTENT_ID("contentId"),
    SERIES_UUID("seriesUuid"),
    SERIES_ENDPOINT("seriesEndpoint"),
    START_OF_CREDITS("startOfCredits"),
    START_TIME("startTime");

    private String key;

    DownloadEventKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
