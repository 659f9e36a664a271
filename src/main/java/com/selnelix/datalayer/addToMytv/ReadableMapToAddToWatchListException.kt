/*
 * Maps an error map returned from the JS side to a domain exception for watchlist requests. A
 * top-level errorCode is compared case-insensitively with four known codes. Failing that, a nested
 * responseText.body errorCode picks between the OVP and generic watchlist exceptions, and a map
 * with neither yields a plain Exception.
 */
package com.selnelix.datalayer.addToMytv

import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.addToWatchlist.entity.WatchlistExceptions
import com.selnelix.domain.common.BaseMapperToDomain

class ReadableMapToAddToWatchListException : BaseMapperToDomain<ReadableMap, Exception>() {

    override fun mapToDomain(toBeTransformed: ReadableMap): Exception {
        return getException(toBeTransformed)
    }

    private fun getException(map: ReadableMap): Exception {
        // An errorCode that matches none of the four codes falls through to the responseText
        // check.
        if (map.hasKey("errorCode")) {
            when {
                "PROGRAMME_ALREADY_EXISTS_IN_SMARTLIST".equals(map.getString("errorCode"), true) -> return WatchlistExceptions.SmartlistAlreadyExistsException()
                "NOT_IN_SMARTLIST".equals(map.getString("errorCode"), true) -> return WatchlistExceptions.NotInSmartlistException()
                "SMARTLIST_FULL".equals(map.getString("errorCode"), true) -> return WatchlistExceptions.SmartlistFullException()
                "BAD_REQUEST".equals(map.getString("errorCode"), true) -> return WatchlistExceptions.BadRequestException()
            }
        }

        if (map.hasKey("responseText") && map.getMap("responseText")!!.hasKey("body")) {
            // A body without an errorCode compares against null, which gives false, so it maps to
            // the generic exception.
            return if ("OVP_00200".equals(map.getMap("responseText")!!.getMap("body")!!.getString("errorCode"), true)) {
                WatchlistExceptions.OvpBodyException()
            } else WatchlistExceptions.GenericWatchlistException()
        }

        return Exception()

    }

}
