package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.domain.content.ContentType
import java.util.concurrent.TimeUnit

/**
 * Maps a CollectionItem from JS. It is the one item that carries a videoType, which takes
 * precedence over the content type for the stream type, and the one whose offer end gives its expiry.
 */
internal class CollectionItemToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<CollectionItem>() {

    override fun mapToPresentation(toBeTransformed: CollectionItem): CollectionAssetUiModel {
        val contentType = ContentType.fromValue(toBeTransformed.type)
        val expiryMinutes = expiryMinutes(toBeTransformed.offerEndTime)
        return CollectionAssetUiModel(
            id = toBeTransformed.uuidOrEventId,
            title = toBeTransformed.title,
            description = toBeTransformed.synopsis,
            channelLogo = toBeTransformed.channelImageUrl,
            contentType = contentType,
            imageUrl = toBeTransformed.backgroundUrl,
            streamType = getStreamTypeFromContentType(toBeTransformed.videoType, contentType),
            seriesId = toBeTransformed.seriesUuid,
            isLive = toBeTransformed.isNow,
            seasonNumber = toBeTransformed.seasonNumber,
            episodeNumber = toBeTransformed.episodeNumber,
            genre = toBeTransformed.genres,
            rating = toBeTransformed.certificate,
            colorPalette = toBeTransformed.colorPalette,
            duration = toBeTransformed.durationInSeconds?.toLong() ?: 0L,
            episodeTitle = toBeTransformed.episodeTitle,
            channel = toBeTransformed.channelName,
            releaseDate = toBeTransformed.year,
            progress = toBeTransformed.progressPercentage ?: 0.0,
            videoType = toBeTransformed.videoType,
            vodStreamFormat = toBeTransformed.hdStreamFormatVod,
            expiryDays = expiryMinutes?.let { TimeUnit.MINUTES.toDays(it.toLong()).toInt() },
            expiryMinutes = expiryMinutes
        )
    }

    /**
     * Minutes from now to the end of the item's offer (seconds since the epoch); none without an
     * end (absent, it reads as Double.MIN_VALUE).
     */
    private fun expiryMinutes(offerEndTime: Double): Double? =
        offerEndTime.takeIf { it > Double.MIN_VALUE }?.let { (it * 1000 - System.currentTimeMillis()) / TimeUnit.MINUTES.toMillis(1) }
}
