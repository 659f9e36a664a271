package com.selnelix.tvGuide

import com.selnelix.domain.tvGuide.entity.TvGuideListingData

/**
 * Where a tap on a TV-guide listing goes: the player for what is on now, the details page otherwise.
 */
interface TvGuideNavigator {

    fun openPlayer(data: TvGuideListingData)

    fun openDetails(data: TvGuideListingData)
}
