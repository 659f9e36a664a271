/*
 * Shared base for collection asset converters that adds a helper for choosing a video stream type.
 * A non-blank video type string wins; otherwise the content type decides.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.video.ContentSources.VideoType

internal abstract class BaseCollectionAssetUiModelConverter<T> : BaseMapperToPresentation<T, CollectionAssetUiModel>() {
    protected fun getStreamTypeFromContentType(videoType: String? = null, contentType: ContentType): VideoType {
        return if (!videoType.isNullOrBlank()) {
            // The string is uppercased before lookup, so "linear_ott" resolves to LINEAR_OTT.
            // valueOf throws for a name with no matching constant.
            VideoType.valueOf(videoType.uppercase())
        } else {
            when (contentType) {
                ContentType.TYPE_LINEAR, ContentType.TYPE_LINEAR_EPG, ContentType.TYPE_WATCH_LIVE -> VideoType.LINEAR_OTT
                ContentType.TYPE_ASSET_SLE -> VideoType.SLE_OTT
                else -> VideoType.VOD_OTT
            }
        }
    }

}
