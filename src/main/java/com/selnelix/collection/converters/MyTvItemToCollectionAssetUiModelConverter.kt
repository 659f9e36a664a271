package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.myTv.entity.MyTvItem

/**
 * Maps a MyTvItem into the shared asset model. Unlike the other converters here, it fills the
 * title/description fields and passes releaseDate through without formatting.
 */
class MyTvItemToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<MyTvItem>() {

    override fun mapToPresentation(toBeTransformed: MyTvItem): CollectionAssetUiModel {

        // Resolved once so that contentType and streamType below always come from the same value.
        val contentType = ContentType.fromValue(toBeTransformed.contentType)

        // imageUrlWide reuses imageUrlLarge because no separate wide image is read. duration and
        // progress are widened to Long and Double for the model. images may be null, which leaves
        // posterUrl and backdropUrl null.
        return CollectionAssetUiModel(
            id = toBeTransformed.id,
            title = toBeTransformed.title,
            subtitle = toBeTransformed.subtitle,
            description = toBeTransformed.description,
            imageUrl = toBeTransformed.imageUrl,
            imageUrlLarge = toBeTransformed.imageUrlLarge,
            imageUrlSmall = toBeTransformed.imageUrlSmall,
            imageUrlAlt = toBeTransformed.imageUrlAlt,
            imageUrlWide = toBeTransformed.imageUrlLarge,
            artworkUrl = toBeTransformed.artworkUrl,
            contentType = contentType,
            streamType = getStreamTypeFromContentType(contentType = contentType),
            secondaryTitle = toBeTransformed.secondaryTitle,
            badge = toBeTransformed.badge,
            label = toBeTransformed.label,
            genre = toBeTransformed.genre,
            rating = toBeTransformed.rating,
            colorPalette = toBeTransformed.colorPalette,
            duration = toBeTransformed.duration.toLong(),
            isAvailable = toBeTransformed.isAvailable,
            videoFormat = toBeTransformed.videoFormat,
            episodeTitle = toBeTransformed.episodeTitle,
            episodeSubtitle = toBeTransformed.episodeSubtitle,
            episodeDescription = toBeTransformed.episodeDescription,
            channel = toBeTransformed.channel,
            seasonNumber = toBeTransformed.seasonNumber,
            episodeNumber = toBeTransformed.episodeNumber,
            category = toBeTransformed.category,
            provider = toBeTransformed.provider,
            playDuration = toBeTransformed.playDuration,
            airTime = toBeTransformed.airTime,
            releaseDate = toBeTransformed.releaseDate,
            progress = toBeTransformed.progress.toDouble(),
            version = toBeTransformed.version,
            subTitle = toBeTransformed.subTitle,
            posterUrl = toBeTransformed.images?.posterUrl,
            backdropUrl = toBeTransformed.images?.backdropUrl,
            videoType = toBeTransformed.videoType,
            isLive = toBeTransformed.isLive
        )
    }
}
