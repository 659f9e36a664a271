/*
 * Immutable holder for the details header's values. Every constructor parameter has a default, so
 * callers name only what they know, and each one-letter accessor returns one field unchanged. All
 * fields are nullable except synopsis, which defaults to an empty string, and the four flags
 * liveEvent, showsLiveDate, downloadable and watchlistEnabled, which default to false. Readers
 * must therefore null-check every other field.
 */
package com.selnelix.pdp

/**
 * The details page header's values, read by CommonPdpPresenter through a() to D().
 */
class BasePdpUiModel(
    private val title: String? = null,
    private val subtitle: String? = null,
    private val imageUrl: String? = null,
    private val posterUrl: String? = null,
    private val classification: String? = null,
    private val darkLogoUrl: String? = null,
    private val lightLogoUrl: String? = null,
    private val subtitlesAvailable: Boolean? = null,
    private val durationMinutes: Int? = null,
    private val progress: Int? = null,
    private val genres: String? = null,
    private val year: String? = null,
    private val ageRating: String? = null,
    private val hd: Boolean? = null,
    private val directors: String? = null,
    private val rating: String? = null,
    private val ratingIconUrl: String? = null,
    private val cast: String? = null,
    private val replay: String? = null,
    private val certification: String? = null,
    private val synopsis: String = "",
    private val availability: String? = null,
    private val liveEvent: Boolean = false,
    private val showsLiveDate: Boolean = false,
    private val eventStatus: String? = null,
    private val eventDate: String? = null,
    private val eventTime: String? = null,
    private val downloadable: Boolean = false,
    private val watchlistEnabled: Boolean = false,
    private val airDate: String? = null
) {
    /**
     * The accessors follow constructor order, a() to z() and then A() to D(). For example, i()
     * returns durationMinutes.
     */
    fun a() = title
    fun b() = subtitle
    fun c() = imageUrl
    fun d() = posterUrl
    fun e() = classification
    fun f() = darkLogoUrl
    fun g() = lightLogoUrl
    /**
     * This is a Boolean?, so null (not given) is a different value from false.
     */
    fun h() = subtitlesAvailable
    fun i() = durationMinutes
    fun j() = progress
    fun k() = genres
    fun l() = year
    fun m() = ageRating
    /**
     * This is nullable like h(), so an unknown HD flag stays null rather than becoming false.
     */
    fun n() = hd
    fun o() = directors
    fun p() = rating
    fun q() = ratingIconUrl
    fun r() = cast
    fun s() = replay
    fun t() = certification
    /**
     * u() never returns null. When no synopsis is given it returns the empty default.
     */
    fun u() = synopsis
    fun v() = availability
    fun w() = liveEvent
    fun x() = showsLiveDate
    fun y() = eventStatus
    fun z() = eventDate
    fun A() = eventTime
    fun B() = downloadable
    fun C() = watchlistEnabled
    fun D() = airDate
}
