/*
 * Sends analytics for tracked actions and details page views. Each is wrapped in a Completable
 * that does its work only when subscribed.
 */
package com.selnelix.data.analytics

import com.selnelix.analytics.AnalyticsClient
import com.selnelix.analytics.AnalyticsPathHelper
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen
import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.entity.TrackingActionParams
import com.selnelix.domain.analytics.repository.AnalyticsRepository
import io.reactivex.Completable

/**
 * Reports tracked actions through the analytics client, on its handler.
 */
class AnalyticsRepositoryImpl(private val analyticsClient: AnalyticsClient) : AnalyticsRepository {

    override fun trackAction(params: TrackingActionParams): Completable = Completable.fromAction {
        // The call is posted to the client's handler, so the Completable completes once the call
        // is queued, not once it has run. The page path list is joined with colons, so [home,
        // details] gives home:details.
        analyticsClient.handler.post {
            analyticsClient.trackAction(params.action, params.pagePath.joinToString(":"), params.pageName, params.pageType.value, params.contextData)
        }
    }

    /** A details page view: its path is "details:<page name>". */
    override fun trackPage(page: AnalyticsTrackingAction.TrackPage): Completable = Completable.fromAction {
        // Unlike trackAction, this runs on the subscribing thread, without the handler.
        val path = AnalyticsPathHelper(true).append(AnalyticsScreen.DETAILS.value).append(page.pageName)
        analyticsClient.trackScreen(path, AnalyticsScreen.DETAILS.value, page.pageName, AnalyticsScreen.DETAILS,
            null, page.analyticsData.analyticsDataMap)
    }
}
