package com.selnelix.domain.analytics.entity

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey

/**
 * One tracked action: what was done, the page path, the page it was done on and its context data.
 */
data class TrackingActionParams(
    val action: AnalyticsAction,
    val pagePath: List<String>,
    val pageName: String,
    val pageType: PageType,
    val contextData: Map<AnalyticsKey, String>
)
