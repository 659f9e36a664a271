/*
 * Fetches the TV guide channel list for a section navigation value, as a Single.
 */
package com.selnelix.domain.tvGuide.repository

import com.selnelix.domain.tvGuide.entity.TvGuideChannelData
import io.reactivex.Single

interface TvGuideChannelsRepo {
    fun getTvGuideChannels(sectionNavigation: String): Single<List<TvGuideChannelData>>
}
