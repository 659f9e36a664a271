/*
 * Routes one analytics result to the repository by its subtype and hands back the repository's
 * Completable as it is.
 */
package com.selnelix.domain.analytics.usecase

import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.repository.AnalyticsRepository
import com.selnelix.domain.common.UseCase
import io.reactivex.Completable

/**
 * Reports a mapped analytics action, or a page view, to the analytics repository.
 */
class AnalyticsTrackUseCase(private val analyticsRepository: AnalyticsRepository) : UseCase<Completable, AnalyticsTrackUseCase.Params> {

    /**
     * The when covers both subclasses of the sealed class, so no else branch is needed; Success
     * passes on only its params, while TrackPage goes whole, with its name and data.
     */
    override fun buildUseCase(params: Params): Completable = when (val action = params.action) {
        is AnalyticsTrackingAction.Success -> analyticsRepository.trackAction(action.params)
        is AnalyticsTrackingAction.TrackPage -> analyticsRepository.trackPage(action)
    }

    data class Params(val action: AnalyticsTrackingAction)
}
