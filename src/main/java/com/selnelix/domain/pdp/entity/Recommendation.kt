package com.selnelix.domain.pdp.entity

import com.selnelix.domain.common.entity.ColorPalette

/**
 * A recommendation item of a details page, as a collection may hold it: the fields that
 * collection/converters/RecommendationToCollectionAssetUiModelConverter reads. releaseDate is in
 * milliseconds since the epoch.
 */
data class Recommendation(
    val id: String? = null,
    val contentType: String? = null,
    val imageUrl: String? = null,
    val imageUrlLarge: String? = null,
    val imageUrlSmall: String? = null,
    val imageUrlAlt: String? = null,
    val artworkUrl: String? = null,
    val badge: String? = null,
    val label: String? = null,
    val genre: String? = null,
    val rating: String? = null,
    val colorPalette: ColorPalette? = null,
    val videoFormat: String? = null,
    val episodeTitle: String? = null,
    val episodeSubtitle: String? = null,
    val episodeDescription: String? = null,
    val videoType: String? = null,
    val provider: String? = null,
    val playDuration: Long? = null,
    val images: Images = Images(),
    val version: String? = null,
    val isLive: Boolean = false,
    val airTime: String? = null,
    val releaseDate: Long? = null
) {
    data class Images(val posterUrl: String? = null, val backdropUrl: String? = null)
}
