package com.selnelix.domain.tvGuide.repository

import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import io.reactivex.Single

/**
 * The listings of the TV guide.
 */
interface TvGuideListingsRepo {
    fun getTvGuideListings(endpoint: String, sectionNavigation: String): Single<List<TvGuideListingData>>
}
