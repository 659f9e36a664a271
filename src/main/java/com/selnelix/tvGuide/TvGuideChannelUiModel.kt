package com.selnelix.tvGuide

/**
 * A TV-guide channel row: where its listings are fetched from.
 */
data class TvGuideChannelUiModel(val endpoint: String, val sectionNavigation: String)
