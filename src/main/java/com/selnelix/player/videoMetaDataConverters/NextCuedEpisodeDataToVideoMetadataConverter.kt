/*
 * Turns the payload for the next cued episode into the VideoMetaData the player loads. A single
 * mapper copies fields into a builder chain: the wrapper supplies only the colour palette, and the
 * nested episode supplies everything else.
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.data.model.binge.NextCuedEpisodeData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.model.VideoMetaData

/**
 * Left open so a subclass can override mapToDomain. The base mapper's type arguments fix the input
 * as NextCuedEpisodeData and the output as VideoMetaData.
 */
open class NextCuedEpisodeDataToVideoMetadataConverter : BaseMapperToDomain<NextCuedEpisodeData, VideoMetaData>() {

    /**
     * Asset type is always episode and video type always VOD_OTT, whatever the episode holds.
     * The palette comes from the wrapper (the current video's), every other field from the
     * episode, with season number widened to Long.
     */
    override fun mapToDomain(toBeTransformed: NextCuedEpisodeData): VideoMetaData {
        // The nested episode is read once here and reused for every field below.
        val episode = toBeTransformed.nextEpisode
        // The episode's imageUrl feeds both the poster URL and the image URL, so the two always
        // match. Any field with no setter in this chain keeps whatever value defaultBuilder starts
        // with.
        return VideoMetaData.defaultBuilder()
                .setContentId(episode.contentId)
                .setTitle(episode.title)
                .seriesEndpoint(episode.pdpEndPoint)
                .playerTitle(episode.playerTitleForEpisode)
                .setSeriesTitle(episode.seriesName)
                .classification(episode.classification)
                .contentType(ContentType.TYPE_ASSET_EPISODE)
                .setVideoType(VideoType.VOD_OTT)
                .setDescription(episode.synopsisLong)
                .setColorPalette(toBeTransformed.colorPalette)
                .setDownloadable(episode.isDownloadable)
                .setChannelName(episode.channelName)
                .setPosterUrl(episode.imageUrl)
                .providerVariantId(episode.providerVariantId)
                .setSeasonNumber(episode.seasonNumber.toLong())
                .setEpisodeNumber(episode.number)
                .setVodStreamFormat(episode.hdStreamFormatVod)
                .endpoint(episode.endpoint)
                .setReleaseYear(episode.year)
                .setAvailabilityText(episode.availability)
                .setEpisodeTitle(episode.episodeTitle)
                .setImageUrl(episode.imageUrl)
                .startOfCredits(episode.startOfCredits)
                .hasSubtitles(episode.subtitlesAvailable)
                .build()
    }

}
