package com.selnelix.data.analytics

import com.selnelix.analytics.AnalyticsClient
import com.selnelix.domain.analytics.entity.TrackingActionParams
import com.selnelix.domain.analytics.repository.AnalyticsRepository
import io.reactivex.Completable

/**
 * Reports tracked actions through the analytics client, on its handler.
 */
class AnalyticsRepositoryImpl(private val analyticsClient: AnalyticsClient) : AnalyticsRepository {

    override fun trackAction(params: TrackingActionParams): Completable = Completable.fromAction {
        analyticsClient.handler.post {
            analyticsClient.trackAction(params.action, params.pagePath.joinToString(":"), params.pageName, params.pageType.value, params.contextData)
        }
    }
}
