/*
 * Opens screens for a TV-guide listing from the activity it was built with, and keeps no state
 * between calls. Play picks the video metadata factory by content type and starts playback
 * preparation. Details copies the listing into a linear view model and hands it to
 * ActivityNavigator.
 */
package com.selnelix.tvGuide

import android.app.Activity
import com.selnelix.domain.content.ContentType
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.navigation.ActivityNavigator
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.view.activity.PlayBackPreparationActivity
import com.selnelix.view.model.LinearViewModel

/**
 * A TV-guide listing's play goes through playback preparation (a channel's listing live, a
 * catalogue one on demand); its details open the linear channel page on that programme.
 */
class TvGuideActivityNavigator(private val activity: Activity) : TvGuideNavigator {

    override fun openPlayer(data: TvGuideListingData) {
        // Linear, linear-EPG and watch-live types count as live: for example, a TYPE_LINEAR_EPG
        // listing goes through fromLinearAsset, and any other type goes through
        // fromCatalogueAsset.
        val linear = ContentType.fromValue(data.type) in listOf(ContentType.TYPE_LINEAR, ContentType.TYPE_LINEAR_EPG, ContentType.TYPE_WATCH_LIVE)
        val videoMetaData = if (linear) VideoMetaDataFactory.fromLinearAsset(data) else VideoMetaDataFactory.fromCatalogueAsset(data)
        activity.startActivity(PlayBackPreparationActivity.createIntent(activity, videoMetaData))
    }

    override fun openDetails(data: TvGuideListingData) {
        // A listing without a channel still builds; its channel name and now-and-next URL are then
        // passed as null.
        val viewModel = LinearViewModel.builder()
            .title(data.title)
            .ageRating(data.parentalRatingCode)
            .live(data.isNow)
            .subtitles(data.hasSubtitles)
            .imageUrl(data.backgroundUrl)
            .duration(data.timeInfoString)
            .progress(data.progress)
            .startTimeSeconds(data.startTimeInSeconds.toLong())
            .durationSeconds(data.durationInSeconds.toLong())
            .synopsis(data.description)
            .programmeUuid(data.programmeUuid)
            .channelName(data.channel?.channelName)
            .serviceKey(data.serviceKey)
            .channelImageUrl(data.channelImageUrl)
            .classification(data.classification)
            .nowAndNextUrl(data.channel?.nowAndNextUrl)
            .contentRestrictions(data.contentRestrictions)
            .build()
        // The service key goes both into the model and in as its own argument.
        ActivityNavigator(activity).navigateToLinearPdp(viewModel, data.serviceKey)
    }
}
