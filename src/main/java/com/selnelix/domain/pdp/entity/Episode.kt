package com.selnelix.domain.pdp.entity

/**
 * An episode item of a details page, as a collection may hold it: the fields that
 * collection/converters/EpisodeToCollectionAssetUiModelConverter reads.
 */
data class Episode(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val brandLogo: String? = null,
    val channelLogo: String? = null,
    val channelId: String? = null,
    val externalChannelId: String? = null,
    val imageUrl: String? = null,
    val heroImage: String? = null,
    val endTime: String? = null,
    val numberOfSeries: Int? = null,
    val seasonImageUrl: String? = null,
    val activeChannel: Boolean = false,
    val mediaType: String? = null,
    val downloadExpiryDate: String? = null,
    val downloadExpiryDays: Int? = null,
    val seasonId: String? = null,
    val watchedDuration: Long? = null,
    val runTimeSeconds: Int = 0,
    val seriesId: String? = null,
    val secondaryImageUrl: String? = null,
    val showname: String? = null,
    val showImage: String? = null,
    val expiryDays: Int? = null,
    val expiryDate: String? = null,
    val booked: Boolean = false,
    val channelBlackouts: List<String>? = null,
    val isLive: Boolean = false,
    val season: Int? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val pin: String? = null,
    val downloadedVideoTitle: String? = null,
    val protectionCaption: String? = null,
    val geoblockPolicy: String? = null
)
