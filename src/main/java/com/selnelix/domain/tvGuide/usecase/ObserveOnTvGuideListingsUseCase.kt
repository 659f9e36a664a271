package com.selnelix.domain.tvGuide.usecase

import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The listings of one TV-guide channel: each emission is a fetch of the current listings, emitted
 * again whenever they should be refreshed.
 */
interface ObserveOnTvGuideListingsUseCase {

    fun execute(request: TvGuideListingRequest): Observable<Single<List<TvGuideListingData>>>

    data class TvGuideListingRequest(val endpoint: String, val sectionNavigation: String)
}
