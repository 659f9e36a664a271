/*
 * Converts an Episode into a CollectionAssetUiModel, mostly by copying fields of the same name one
 * to one. A few values are derived. The content type is parsed from the episode's type string, and
 * the stream type is chosen from that content type. The season name is formatted by
 * SeasonNameFormatter, and the run time is widened to Long.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.pdp.model.mapper.SeasonNameFormatter

internal class EpisodeToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<Episode>() {

    override fun mapToPresentation(toBeTransformed: Episode): CollectionAssetUiModel {
        with(toBeTransformed) {
            // The type is parsed once and reused for both the contentType field and the stream
            // type, so the two values stay consistent with each other.
            val contentType = ContentType.fromValue(this.type)

            // No video type string is passed to the stream type helper, so an episode's stream
            // type depends only on its content type. For example, TYPE_ASSET_SLE gives SLE_OTT,
            // and any type the helper does not list gives VOD_OTT.
            return CollectionAssetUiModel(
                title = this.title,
                brandLogo = this.brandLogo,
                channelLogo = this.channelLogo,
                channelId = this.channelId,
                externalChannelId = this.externalChannelId,
                contentType = contentType,
                imageUrl = this.imageUrl,
                endTime = this.endTime,
                numberOfSeries = this.numberOfSeries,
                seasonImageUrl = this.seasonImageUrl,
                heroImage = this.heroImage,
                id = this.id,
                streamType = getStreamTypeFromContentType(contentType = contentType),
                activeChannel = this.activeChannel,
                mediaType = this.mediaType,
                downloadExpiryDate = this.downloadExpiryDate,
                downloadExpiryDays = this.downloadExpiryDays,
                seasonId = this.seasonId,
                watchedDuration = this.watchedDuration,
                runTimeSeconds = this.runTimeSeconds.toLong(),
                seriesId = this.seriesId,
                secondaryImageUrl = this.secondaryImageUrl,
                showname = this.showname,
                showImage = this.showImage,
                expiryDays = this.expiryDays,
                expiryDate = this.expiryDate,
                booked = this.booked,
                channelBlackouts = this.channelBlackouts,
                isLive = this.isLive,
                seasonName = SeasonNameFormatter.format(this.season),
                seasonNumber = this.seasonNumber,
                episodeNumber = this.episodeNumber,
                pin = this.pin,
                downloadedVideoTitle = this.downloadedVideoTitle,
                protectionCaption = this.protectionCaption,
                geoblockPolicy = this.geoblockPolicy
            )
        }
    }
}
