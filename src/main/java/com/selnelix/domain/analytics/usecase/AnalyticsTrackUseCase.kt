package com.selnelix.domain.analytics.usecase

import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.repository.AnalyticsRepository
import com.selnelix.analytics.AnalyticsClient
import com.selnelix.analytics.AnalyticsPathHelper
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen
import com.selnelix.domain.common.UseCase
import io.reactivex.Completable

/**
 * Reports a mapped analytics action to the analytics repository.
 */
class AnalyticsTrackUseCase(private val analyticsRepository: AnalyticsRepository) : UseCase<Completable, AnalyticsTrackUseCase.Params> {

    override fun buildUseCase(params: Params): Completable = when (val action = params.action) {
        is AnalyticsTrackingAction.Success -> analyticsRepository.trackAction(action.params)
    }

    data class Params(val action: AnalyticsTrackingAction)
 * Reports a details page view to analytics: its path is "details:<page name>".
class AnalyticsTrackUseCase(private val analyticsClient: AnalyticsClient) :
    UseCase<Completable, AnalyticsTrackUseCase.Params> {
    override fun buildUseCase(params: Params): Completable = Completable.fromAction {
        val page = params.action
        if (page is AnalyticsTrackingAction.TrackPage) {
            val path = AnalyticsPathHelper(true).append(AnalyticsScreen.DETAILS.value)
                .append(page.pageName)
            analyticsClient.trackScreen(path, AnalyticsScreen.DETAILS.value, page.pageName, AnalyticsScreen.DETAILS,
                null, page.analyticsData.analyticsDataMap)
        }
    class Params(val action: AnalyticsTrackingAction)
}
