package com.selnelix.data.mapper;

import com.selnelix.data.model.Programme;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.quality.DLBitrateRetriever;

import java.util.concurrent.TimeUnit;

/**
 * Builds the download metadata of a programme (a movie: no series, season or episode), with the
 * download bitrate the user chose. The builder's names are those its readers use (DownloadManagerImpl,
 * DownloadEventMapper): title holds the content id, subtitle the title, maxBitrate and width the
 * season and episode numbers, contentId the certificate, createdAt the duration in milliseconds.
 */
public final class DownloadAssetMetadataMapper {

    private DownloadAssetMetadataMapper() {
    }

    public static DownloadAssetMetadata map(Programme programme, DLBitrateRetriever bitrateRetriever) {
        return DownloadAssetMetadata.builder()
                .title(orEmpty(programme.getContentId()))
                .subtitle(orEmpty(programme.getTitle()))
                .episodeTitle(orEmpty(programme.getPortraitImageUrl()))
                .posterUrl(orEmpty(programme.getChannelName()))
                .seasonName(orEmpty(programme.getLandscapeImageUrl()))
                .contentId(orEmpty(programme.getCertification()))
                .seriesId(orEmpty(programme.getClassification()))
                .maxBitrate(-1)
                .width(-1)
                .seasonNumber(0)
                .episodeNumber(0)
                .bitrate(bitrateRetriever.getDLBitrate())
                .createdAt(TimeUnit.SECONDS.toMillis((long) programme.getDurationSeconds()))
                .ratingCode(orEmpty(programme.getDescription()))
                .cast(orEmpty(programme.getEndpoint()))
                .director(orEmpty(programme.getDirectors()))
                .releaseDate(orEmpty(programme.getCast()))
                .providerName(orEmpty(programme.getGenres()))
                .rating(programme.getRating())
                .imageUrl(orEmpty(programme.getYearOfRelease()))
                .genre("")
                .synopsis(orEmpty(programme.getSeriesEndpoint()))
                .fileSizeMb(programme.getStartOfCredits())
                .build();
    }

    /**
     * The download metadata of an episode of a series, with the download bitrate the user chose.
     */
    public static DownloadAssetMetadata map(SeriesItem episode, DLBitrateRetriever bitrateRetriever) {
        return DownloadAssetMetadata.builder()
                .title(orEmpty(episode.getContentId()))
                .subtitle(orEmpty(episode.getTitle()))
                .thumbnailUrl(orEmpty(episode.getSeriesName()))
                .posterUrl(orEmpty(episode.getChannelName()))
                .seasonName(orEmpty(episode.getImageUri()))
                .contentId(orEmpty(episode.getCertificate()))
                .seriesId(orEmpty(episode.getClassification()))
                .maxBitrate(episode.getSeasonNumber())
                .width(episode.getEpisodeNumber())
                .certificate(orEmpty(episode.getPlayerTitleForEpisode()))
                .seasonNumber(0)
                .episodeNumber(0)
                .bitrate(bitrateRetriever.getDLBitrate())
                .createdAt(TimeUnit.SECONDS.toMillis(episode.getDurationSeconds()))
                .ratingCode(orEmpty(episode.getDescription()))
                .cast(orEmpty(episode.getEndpoint()))
                .director("")
                .releaseDate("")
                .providerName(orEmpty(episode.getGenres()))
                .rating(0f)
                .imageUrl(orEmpty(episode.getYear()))
                .genre("")
                .synopsis(orEmpty(episode.getPdpEndPoint()))
                .fileSizeMb(episode.getStartOfCredits())
                .build();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
