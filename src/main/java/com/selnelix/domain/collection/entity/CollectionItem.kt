package com.selnelix.domain.collection.entity

import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.domain.common.entity.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo

/**
 * One item of a collection (rail or grid), as JS sends it.
 */
data class CollectionItem(
    val title: String?,
    val episodeTitle: String?,
    val pdpEpisodeTitle: String?,
    val uuidOrEventId: String?,
    val classification: String?,
    val endpoint: String?,
    val sectionNavigation: String?,
    val genres: String?,
    val ratingPercentage: String?,
    val filteredRatingPercentage: String?,
    val type: String?,
    val offerEndTime: Double,
    val backgroundUrl: String?,
    val certificate: String?,
    val offerStartTime: Double?,
    val durationInSeconds: Double?,
    val eventStage: String?,
    val contentId: String?,
    val providerVariantId: String?,
    val seriesEndpoint: String?,
    val channelName: String?,
    val channelImageUrlAlt: String?,
    val channelImageUrl: String?,
    val colorPalette: ColorPalette,
    val startOfCredits: Long?,
    val hasSubtitles: Boolean,
    val hdStreamFormatVod: HDStreamFormatVod?,
    val ratingIconUrl: String?,
    val playerTitle: String?,
    val seriesName: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val synopsis: String?,
    val seasonsAsString: String?,
    val seriesUuid: String?,
    val year: String?,
    val progressPercentage: Double?,
    val availabilityInfo: String?,
    val singleLiveEventTimeInfo: SingleLiveEventTimeInfo?,
    val startTimeString: String?,
    val isNow: Boolean,
    val channelLogoStyle: String?,
    val serviceKey: String?,
    val nowAndNextUrl: String?,
    val videoType: String?,
    val showPremiumBadge: Boolean,
    val privacyRestrictions: ArrayList<String>
)
