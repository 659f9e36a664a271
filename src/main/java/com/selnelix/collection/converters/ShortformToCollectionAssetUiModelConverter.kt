/*
 * Maps a PDP shortform item onto the shared collection asset UI model. Fields are copied across
 * directly, with two exceptions. The content type is parsed from its raw value, and the base
 * converter derives the stream type from it. The release date is passed through RawProvider.format
 * instead of being copied.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.pdp.entity.Shortform
import com.selnelix.pdp.util.provider.RawProvider

internal class ShortformToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<Shortform>() {

    override fun mapToPresentation(toBeTransformed: Shortform): CollectionAssetUiModel {

        // Parsed once and reused for both contentType and streamType, so the two cannot disagree.
        val contentType = ContentType.fromValue(toBeTransformed.contentType)
        // Alongside the copied artwork, episode and playback fields, this sets category. It leaves
        // posterUrl, backdropUrl and videoType at the model's defaults, the reverse of the
        // recommendation converter.
        return CollectionAssetUiModel(
            id = toBeTransformed.id,
            imageUrl = toBeTransformed.imageUrl,
            imageUrlLarge = toBeTransformed.imageUrlLarge,
            imageUrlSmall = toBeTransformed.imageUrlSmall,
            imageUrlAlt = toBeTransformed.imageUrlAlt,
            imageUrlWide = toBeTransformed.imageUrlLarge,
            artworkUrl = toBeTransformed.artworkUrl,
            contentType = contentType,
            streamType = getStreamTypeFromContentType(contentType = contentType),
            badge = toBeTransformed.badge,
            label = toBeTransformed.label,
            genre = toBeTransformed.genre,
            rating = toBeTransformed.rating,
            colorPalette = toBeTransformed.colorPalette,
            videoFormat = toBeTransformed.videoFormat,
            episodeTitle = toBeTransformed.episodeTitle,
            episodeSubtitle = toBeTransformed.episodeSubtitle,
            episodeDescription = toBeTransformed.episodeDescription,
            category = toBeTransformed.category,
            provider = toBeTransformed.provider,
            playDuration = toBeTransformed.playDuration,
            airTime = toBeTransformed.airTime,
            version = toBeTransformed.version,
            isLive = toBeTransformed.isLive,
            releaseDate = RawProvider.format(toBeTransformed.releaseDate)
        )
    }
}
