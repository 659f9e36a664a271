package com.selnelix.pdp.utils.genres

/**
 * Tidies a comma-separated genres string: "Drama ,Comedy," gives "Drama, Comedy".
 */
object GenresFormatter {

    @JvmStatic
    fun format(genres: String?): String =
        genres?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.joinToString(", ") ?: ""
}
