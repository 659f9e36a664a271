/*
 * One programme of a TV guide channel. The constructor fields drive the generated equals, hashCode
 * and copy. Because channel and contentRestrictions are body properties, they start as null, are
 * set after construction if at all, and are neither compared nor copied.
 */
package com.selnelix.domain.tvGuide.entity

/**
 * One programme of a TV guide channel.
 */
data class TvGuideListingData(
    val title: String,
    val isNow: Boolean,
    val classification: String,
    val posterUrl: String,
    val timeInfoString: String,
    val description: String,
    val type: String,
    val backgroundUrl: String,
    val channelImageUrlAlt: String,
    val channelImageUrl: String,
    val programmeUuid: String,
    val synopsisAvailability: String,
    val startTimeInSeconds: Double,
    val durationInSeconds: Double,
    val serviceKey: String,
    val hasSubtitles: Boolean,
    val parentalRatingCode: String,
    val sportsAddToCalendarUrl: String,
    val progress: Int,
    val startTimeString: String,
    val endTimeString: String,
    val primaryColor: Int,
    val secondaryColor: Int,
    val tertiaryColor: Int,
    val extraImageUrl: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val seriesUUID: String,
    val providerVariantId: String,
    val programmeId: String,
    val dateTimeString: String,
    val dateString: String
) {
    /**
     * Points back to the owning channel, whose now and next point here. It stays out of the
     * constructor, so it is left out of the data class's equality.
     */
    var channel: TvGuideChannelData? = null
    /**
     * Null until assigned, and not carried over by copy().
     */
    var contentRestrictions: ArrayList<String>? = null

    /**
     * Keeps the text short: the channel appears only by name, and most fields are left out.
     */
    override fun toString() = "TvGuideListingData(title=$title, isNow=$isNow, startTimeString=$startTimeString, channel=${channel?.channelName})"
}
