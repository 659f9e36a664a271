/*
 * Reads a trailer list from an untyped map under "trailers" and builds a TrailerBingeModel, or
 * returns null so the binge converter falls back to the next-episode path. Every value is
 * type-checked instead of cast. Missing or wrongly typed fields become null, false or an empty
 * string rather than errors. An entry is kept only when its mainTitleInfo has both contentId and
 * uuid. A model exists only if at least one entry survives.
 */
package com.selnelix.datalayer.binge

import com.selnelix.domain.carouselTrailers.entity.MainTitleInfo
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.player.interaction.binge.TrailerBingeModel

class HashMapToTrailerBingeModelConverter :
    BaseMapperToDomain<HashMap<*, *>, TrailerBingeModel?>() {
    override fun mapToDomain(toBeTransformed: HashMap<*, *>): TrailerBingeModel? {
        return when {
            // The is-check guards the cast below. A trailers value of any other type, such as a
            // List that is not a java.util.ArrayList, yields null.
            toBeTransformed.containsKey("trailers") && toBeTransformed["trailers"] is ArrayList<*> ->
                convertTrailerList(toBeTransformed["trailers"] as ArrayList<*>)
            else -> null
        }
    }

    /**
     * Unusable entries are dropped, and an empty result becomes null instead of an empty model.
     * For example, two entries that both lack mainTitleInfo give null.
     */
    private fun convertTrailerList(toBeTransformed: ArrayList<*>): TrailerBingeModel? =
        toBeTransformed
            .mapNotNull {
                convertTrailer(it)
            }
            .takeUnless {
                it.isEmpty()
            }
            ?.let {
                TrailerBingeModel(it)
            }

    /**
     * Anything that is not a Map, including null list elements, is skipped.
     */
    private fun convertTrailer(trailer: Any?): TrailerItem? {
        return when (trailer) {
            is Map<*, *> -> {
                val title = getStringDataFrom(map = trailer, key = "title")
                val type = getStringDataFrom(map = trailer, key = "type")
                val contentId = getStringDataFrom(map = trailer, key = "contentId")
                val mainTitleContentInfo = getMainTitleContentInfoFrom(map = trailer)
                val ratingPercentage = getStringDataFrom(
                    map = trailer,
                    key = "filteredRatingPercentage"
                )
                val ratingIcon = getStringDataFrom(map = trailer, key = "ratingIconUrl")
                val programmeUuid = getStringDataFrom(map = trailer, key = "programmeUuid")
                val year = getStringDataFrom(map = trailer, key = "year")
                val genres = getListOfGenres(map = trailer)
                val images = getImages(map = trailer)
                // Title, type, rating and the other fields may be null. Only a missing or
                // incomplete mainTitleInfo discards the whole entry.
                return mainTitleContentInfo?.let {
                    TrailerItem(
                        title = title,
                        posterImageUrl = getImageUrl(map = images),
                        highLightedGenre = getGenreAtIndex(index = 0, list = genres),
                        unHighlightedGenre = getGenreAtIndex(index = 1, list = genres),
                        year = year,
                        ratingPercentage = ratingPercentage,
                        ratingIcon = ratingIcon,
                        contentId = contentId,
                        programmeUuid = programmeUuid,
                        mainTitleContentInfo = mainTitleContentInfo,
                        type = type
                    )
                }
            }
            else -> null
        }
    }

    /**
     * A missing images map or backgroundUrl key gives "" rather than null.
     */
    private fun getImageUrl(map: Map<String, String>?): String = map?.get("backgroundUrl") ?: ""

    /**
     * Index 0 is the highlighted genre and index 1 the unhighlighted one. Any further genres are
     * ignored, and an absent index gives "".
     */
    private fun getGenreAtIndex(index: Int, list: List<String>?): String = list?.getOrNull(index) ?: ""

    /**
     * Returns null unless mainTitleInfo is a map that holds string values for both contentId and
     * uuid.
     */
    private fun getMainTitleContentInfoFrom(map: Map<*, *>): MainTitleInfo? {
        val mainTitle = map["mainTitleInfo"]
        return when (mainTitle) {
            is Map<*, *> -> {
                val contentId: String? = getStringDataFrom(mainTitle, "contentId")
                val providerVariantId: String? = getStringDataFrom(mainTitle, "providerVariantId")
                val endpoint: String? = getStringDataFrom(mainTitle, "endpoint")
                val providerSeriesId: String? = getStringDataFrom(mainTitle, "providerSeriesId")
                val uuid: String? = getStringDataFrom(mainTitle, "uuid")
                val isAssetInTheWatchlist = getBooleanDataFrom(mainTitle, "isAssetInTheWatchlist")

                // providerVariantId, endpoint and providerSeriesId may stay null.
                if (contentId != null && uuid != null) {
                    MainTitleInfo(
                        contentId = contentId,
                        providerVariantId = providerVariantId,
                        providerSeriesId = providerSeriesId,
                        endpoint = endpoint,
                        uuid = uuid,
                        isInWatchlist = isAssetInTheWatchlist
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Any non-Boolean value reads as false, including a missing key or the string "true".
     */
    private fun getBooleanDataFrom(map: Map<*, *>, key: String): Boolean = when (val data = map[key]) {
        is Boolean -> data
        else -> false
    }

    /**
     * Non-String values, such as numbers, are treated like a missing key.
     */
    private fun getStringDataFrom(map: Map<*, *>, key: String): String? = when (val data = map[key]) {
        is String -> data
        else -> null
    }

    /**
     * For example, "Drama, Comedy ,Crime" splits and trims to [Drama, Comedy, Crime]. An empty
     * string gives [""], so both genre slots end up "".
     */
    private fun getListOfGenres(map: Map<*, *>): List<String>? = getStringDataFrom(map, "genres")?.split(",")?.map { it.trim() }

    /**
     * Copies only String-to-String pairs, so a numeric value or non-String key is silently
     * dropped.
     */
    private fun getImages(map: Map<*, *>): Map<String, String>? = when (val dataMap = map["images"]) {
        is Map<*, *> -> mutableMapOf<String, String>().apply {
            dataMap.entries.forEach { (key, value) ->
                if (key is String && value is String) {
                    put(key, value)
                }
            }
        }
        else -> null
    }
}
