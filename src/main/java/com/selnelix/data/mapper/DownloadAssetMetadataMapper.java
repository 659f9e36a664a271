package com.selnelix.data.mapper;

import com.selnelix.data.model.Programme;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.quality.DLBitrateRetriever;

/**
 * Builds the download metadata of a programme (a movie: no series, season or episode), with the
 * download bitrate the user chose.
 */
public final class DownloadAssetMetadataMapper {

    private DownloadAssetMetadataMapper() {
    }

    public static DownloadAssetMetadata map(Programme programme, DLBitrateRetriever bitrateRetriever) {
        return DownloadAssetMetadata.builder()
                .title(orEmpty(programme.getTitle()))
                .subtitle(orEmpty(programme.getGenres()))
                .thumbnailUrl(orEmpty(programme.getLandscapeImageUrl()))
                .posterUrl(orEmpty(programme.getPortraitImageUrl()))
                .imageUrl(orEmpty(programme.getLandscapeImageUrl()))
                .contentId(orEmpty(programme.getContentId()))
                .seriesId("")
                .seasonName("")
                .seasonNumber(0)
                .episodeNumber(0)
                .maxBitrate(bitrateRetriever.getDLBitrate())
                .width(0)
                .createdAt(System.currentTimeMillis())
                .ratingCode(orEmpty(programme.getClassification()))
                .certificate(orEmpty(programme.getCertification()))
                .cast(orEmpty(programme.getCast()))
                .director(orEmpty(programme.getDirectors()))
                .releaseDate(orEmpty(programme.getYearOfRelease()))
                .providerName(orEmpty(programme.getChannelName()))
                .rating(programme.getRating())
                .genre(orEmpty(programme.getGenres()))
                .synopsis(orEmpty(programme.getDescription()))
                .durationSeconds((int) programme.getDurationSeconds())
                .build();
    }

    /**
     * The download metadata of an episode of a series, with the download bitrate the user chose.
     */
    public static DownloadAssetMetadata map(SeriesItem episode, DLBitrateRetriever bitrateRetriever) {
        return DownloadAssetMetadata.builder()
                .title(orEmpty(episode.getTitle()))
                .subtitle(orEmpty(episode.getSeriesName()))
                .thumbnailUrl(orEmpty(episode.getImageUri()))
                .posterUrl(orEmpty(episode.getImageUri()))
                .imageUrl(orEmpty(episode.getImageUri()))
                .contentId(orEmpty(episode.getContentId()))
                .seriesId(orEmpty(episode.getSeriesName()))
                .seasonName(orEmpty(episode.getSeasonAsString()))
                .seasonNumber(episode.getSeasonNumber())
                .episodeNumber(episode.getEpisodeNumber())
                .maxBitrate(bitrateRetriever.getDLBitrate())
                .width(0)
                .createdAt(System.currentTimeMillis())
                .ratingCode(orEmpty(episode.getClassification()))
                .certificate(orEmpty(episode.getCertificate()))
                .cast("")
                .director("")
                .releaseDate(orEmpty(episode.getYear()))
                .providerName(orEmpty(episode.getChannelName()))
                .rating(0f)
                .genre(orEmpty(episode.getGenres()))
                .synopsis(orEmpty(episode.getDescription()))
                .durationSeconds(episode.getDurationSeconds())
                .build();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
