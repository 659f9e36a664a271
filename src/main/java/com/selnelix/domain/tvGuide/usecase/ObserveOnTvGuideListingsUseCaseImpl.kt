package com.selnelix.domain.tvGuide.usecase

import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.domain.tvGuide.repository.TvGuideListingsRepoFactory
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A channel's listings from a listings repository of its own, fetched once when observed.
 */
class ObserveOnTvGuideListingsUseCaseImpl(private val repoFactory: TvGuideListingsRepoFactory) : ObserveOnTvGuideListingsUseCase {

    override fun execute(request: ObserveOnTvGuideListingsUseCase.TvGuideListingRequest): Observable<Single<List<TvGuideListingData>>> =
        Observable.fromCallable {
            repoFactory.createTvGuideListingsRepo().getTvGuideListings(request.endpoint, request.sectionNavigation)
        }
}
