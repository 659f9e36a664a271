package com.selnelix.domain.carouselTrailers.entity

/**
 * One trailer of the carousel or the up-next list.
 */
data class TrailerItem(
    val title: String?,
    val posterImageUrl: String,
    val highLightedGenre: String,
    val unHighlightedGenre: String,
    val year: String?,
    val ratingPercentage: String?,
    val ratingIcon: String?,
    val contentId: String?,
    val programmeUuid: String?,
    val mainTitleContentInfo: MainTitleInfo,
    val type: String?
)
