package com.selnelix.tvGuide.liveAssetCell

/**
 * What a TV-guide cell shows of one listing; position 0 is on now, 1 next, then later.
 */
data class LiveAssetCellUIModel(
    val title: String,
    val isNow: Boolean,
    val progress: Int,
    val timeLeft: String,
    val synopsisAvailability: String,
    val landscapeImageUrl: String,
    val position: Int
)
