package com.selnelix.pdp.util.provider

import java.util.Calendar
import java.util.TimeZone

/**
 * Turns raw catalogue values into the text the cells show.
 */
object RawProvider {

    /** The year of a release date given in milliseconds since the epoch (UTC), as the cells show it. */
    @JvmStatic
    fun format(releaseDate: Long?): String? = releaseDate?.let {
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }.get(Calendar.YEAR).toString()
    }
}
