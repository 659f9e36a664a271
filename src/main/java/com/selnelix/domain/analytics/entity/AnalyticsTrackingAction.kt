package com.selnelix.domain.analytics.entity

import com.selnelix.domain.analytics.AnalyticsContract

/**
 * The result of mapping screen data to an analytics action.
 */
sealed class AnalyticsTrackingAction {

    data class Success(val params: TrackingActionParams) : AnalyticsTrackingAction()

    /**
     * A page view: the page's name and the data reported with it.
     */
    data class TrackPage(val pageName: String, val analyticsData: AnalyticsData) : AnalyticsTrackingAction()

    data class AnalyticsData(val analyticsDataMap: Map<AnalyticsContract.AnalyticsKey, String>?)
}
