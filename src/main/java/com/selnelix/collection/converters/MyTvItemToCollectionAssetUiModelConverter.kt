/*
 * Maps a My TV domain item onto the shared collection asset UI model, copying fields across and
 * renaming where the types differ, such as synopsisLong to description, landscapeUrl to imageUrl
 * and year to releaseDate. The content type is parsed from the raw type value, and the inherited
 * base helper derives the stream type from it. Model fields not named here keep their defaults.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.myTv.entity.MyTvItem

internal class MyTvItemToCollectionAssetUiModelConverter : BaseCollectionAssetUiModelConverter<MyTvItem>() {

    override fun mapToPresentation(toBeTransformed: MyTvItem): CollectionAssetUiModel {

        // Parsed once, so contentType and streamType come from the same value.
        val contentType = ContentType.fromValue(toBeTransformed.type)

        // progress is widened to Double for the model.
        return CollectionAssetUiModel(
            id = toBeTransformed.identifier,
            title = toBeTransformed.title,
            description = toBeTransformed.synopsisLong,
            imageUrl = toBeTransformed.landscapeUrl,
            contentType = contentType,
            streamType = getStreamTypeFromContentType(contentType = contentType),
            genre = toBeTransformed.genres,
            rating = toBeTransformed.certificate,
            colorPalette = toBeTransformed.colorPalette,
            isAvailable = toBeTransformed.isAvailable,
            episodeTitle = toBeTransformed.episodeTitle,
            channel = toBeTransformed.channelName,
            seasonNumber = toBeTransformed.seasonNumber,
            episodeNumber = toBeTransformed.episodeNumber,
            releaseDate = toBeTransformed.year,
            progress = toBeTransformed.progress.toDouble()
        )
    }
}
