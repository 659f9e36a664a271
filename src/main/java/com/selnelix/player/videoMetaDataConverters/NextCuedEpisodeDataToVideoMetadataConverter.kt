package com.selnelix.player.videoMetaDataConverters

import com.selnelix.data.model.binge.NextCuedEpisodeData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.player.entity.VideoType
import com.selnelix.player.model.VideoMetaData

/**
 * Maps a cued next episode to player metadata. The class is open, so subclasses can override
 * mapToDomain.
 */
open class NextCuedEpisodeDataToVideoMetadataConverter : BaseMapperToDomain<NextCuedEpisodeData, VideoMetaData>() {

    /**
     * Asset type is always episode and video type always VOD_OTT, whatever the episode holds.
     * Favourite, downloadable and asset id come from the wrapper, not the episode. Every other
     * field comes from the episode, with season number widened to Long.
     */
    override fun mapToDomain(toBeTransformed: NextCuedEpisodeData): VideoMetaData {
        val episode = toBeTransformed.episode()
        return VideoMetaData.builder()
                .setContentId(episode.contentId())
                .setTitle(episode.title())
                .setSeriesId(episode.seriesId())
                .setSeasonId(episode.seasonId())
                .setSubtitle(episode.subtitle())
                .setSeriesTitle(episode.seriesTitle())
                .setSecondaryTitle(episode.secondaryTitle())
                .setAdvisory(episode.advisory())
                .setAssetType(ContentType.TYPE_ASSET_EPISODE)
                .setVideoType(VideoType.VOD_OTT)
                .setDescription(episode.description())
                .setFavourite(toBeTransformed.isFavourite())
                .setDownloadable(toBeTransformed.isDownloadable())
                .setBrand(episode.brand())
                .setSubbrand(episode.subbrand())
                .setPosterUrl(episode.posterUrl().toString())
                .setPromoText(episode.promoText().toString())
                .setAssetId(toBeTransformed.assetId())
                .setSeasonNumber(episode.seasonNumber().toLong())
                .setAutoplay(episode.autoplay())
                .setVodStreamFormat(episode.vodStreamFormat())
                .setUrl(episode.url())
                .setReleaseYear(episode.releaseYear())
                .setAvailabilityText(episode.availabilityText())
                .setLicenseType(episode.licenseType())
                .setEpisodeTitle(episode.episodeTitle())
                .setImageUrl(episode.imageUrl())
                .setCastSummary(episode.castSummary())
                .build()
    }

}
