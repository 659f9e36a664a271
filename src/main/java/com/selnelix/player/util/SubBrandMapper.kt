package com.selnelix.player.util

/**
 * The provider name analytics report for a content sub-brand: the sub-brand in upper case, or
 * UNKNOWN when it has none.
 */
object SubBrandMapper {
    @JvmStatic
    fun map(subbrand: String?): String = if (subbrand.isNullOrBlank()) "UNKNOWN" else subbrand.trim().uppercase()
}
