package com.selnelix.domain.carouselTrailers.entity

/**
 * The programme a trailer promotes.
 */
data class MainTitleInfo(
    val contentId: String,
    val providerVariantId: String?,
    val providerSeriesId: String?,
    val endpoint: String?,
    val uuid: String,
    val isInWatchlist: Boolean
)
