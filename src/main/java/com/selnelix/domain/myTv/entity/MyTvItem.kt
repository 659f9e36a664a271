package com.selnelix.domain.myTv.entity

import com.selnelix.domain.common.entity.ColorPalette
import com.selnelix.domain.common.entity.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo

/**
 * One item of a My TV list (watchlist, continue watching, ...).
 */
data class MyTvItem(
    val identifier: String,
    val title: String,
    val name: String,
    val colorPalette: ColorPalette,
    val episodeName: String,
    val isAvailable: Boolean,
    val endpoint: String,
    val seriesEndpoint: String,
    val landscapeUrl: String,
    val channelImageUrlAlt: String,
    val channelImageUrl: String,
    val channelLogoHeightPercentage: Double,
    val channelName: String,
    val classification: String,
    val sectionNavigation: String,
    val type: String,
    val season: String,
    val episode: String,
    val ratingPercentage: String,
    val filteredRatingPercentage: String,
    val ratingIconUrl: String,
    val episodeNumber: Int,
    val seasonNumber: Int,
    val availabilityInfo: String,
    val contentId: String,
    val watchedDate: String,
    val progress: Int,
    val position: Int,
    val startOfCredits: Double,
    val hasSubtitles: Boolean,
    val providerVariantId: String,
    val certificate: String,
    val genres: String,
    val year: String,
    val synopsisBrief: String,
    val synopsisLong: String,
    val hdStreamFormatVod: HDStreamFormatVod?,
    val uuid: String,
    val channelLogoStyle: String,
    val episodeTitle: String,
    val episodePdpTitle: String,
    val formattedSeasons: String,
    val seasonsAsString: String,
    val singleLiveEventTimeInfo: SingleLiveEventTimeInfo,
    val eventStage: String,
    val showPremiumBadge: Boolean
)
