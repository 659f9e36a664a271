/*
 * Maps a PDP recommendation onto the shared collection asset UI model for display in a collection.
 * Most fields are copied straight across. The content type is parsed from its raw value, and the
 * base converter derives the stream type from it. Poster and backdrop URLs come from the nested
 * images object, and the release date goes through RawProvider.format instead of being copied.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.pdp.entity.Recommendation
import com.selnelix.pdp.util.provider.RawProvider

internal class RecommendationToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<Recommendation>() {

    override fun mapToPresentation(toBeTransformed: Recommendation): CollectionAssetUiModel {

        // Parsed once and reused for both contentType and streamType, so the two cannot disagree.
        val contentType = ContentType.fromValue(toBeTransformed.contentType)
        // Unlike the shortform converter, this sets videoType, posterUrl and backdropUrl but not
        // category. Fields not named here keep the model's defaults.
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
            videoType = toBeTransformed.videoType,
            provider = toBeTransformed.provider,
            playDuration = toBeTransformed.playDuration,
            posterUrl = toBeTransformed.images.posterUrl,
            version = toBeTransformed.version,
            isLive = toBeTransformed.isLive,
            backdropUrl = toBeTransformed.images.backdropUrl,
            airTime = toBeTransformed.airTime,
            releaseDate = RawProvider.format(toBeTransformed.releaseDate)
        )
    }
}
