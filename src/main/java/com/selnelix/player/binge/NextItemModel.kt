package com.selnelix.player.binge

/**
 * What the next-item overlay shows of the item that plays next.
 */
data class NextItemModel(
    val episodeTitle: String?,
    val seasonNumber: String?,
    val imageUrl: String?,
)
