package com.selnelix.domain.analytics.entity

/**
 * The result of mapping screen data to an analytics action.
 */
sealed class AnalyticsTrackingAction {

    data class Success(val params: TrackingActionParams) : AnalyticsTrackingAction()
}
