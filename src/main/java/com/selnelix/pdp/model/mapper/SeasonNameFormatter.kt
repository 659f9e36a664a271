package com.selnelix.pdp.model.mapper

/**
 * The name a season is shown under, from its number.
 */
object SeasonNameFormatter {

    /** "Season 3" for 3; no name for no season. */
    @JvmStatic
    fun format(season: Int?): String? = season?.let { "Season $it" }
}
