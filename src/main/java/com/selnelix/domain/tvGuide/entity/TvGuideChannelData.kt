package com.selnelix.domain.tvGuide.entity

/**
 * One channel of the TV guide with what is on now and next.
 */
data class TvGuideChannelData(
    val channelName: String,
    val channelImageUrl: String,
    val channelImageUrlAlt: String,
    val channelLogoHeightPercentage: Double,
    val channelLogoPDPHeightPercentage: Double,
    val nowAndNextUrl: String,
    val scheduleUrl: String,
    val serviceKey: String,
    val classification: String,
    val renderHint: String,
    val promo: Boolean
) {
    var now: TvGuideListingData? = null
    var next: TvGuideListingData? = null

    // now/next point back here, so they are left out of equality and text
    override fun toString() = "TvGuideChannelData(channelName=$channelName, serviceKey=$serviceKey, now=${now?.title}, next=${next?.title})"
}
