/*
 * Domain-side sink for analytics: AnalyticsTrackUseCase sends mapped actions to trackAction and
 * page views to trackPage, each as a Completable.
 */
package com.selnelix.domain.analytics.repository

import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.entity.TrackingActionParams
import io.reactivex.Completable

/**
 * Where the domain layer reports tracked actions.
 */
interface AnalyticsRepository {
    fun trackAction(params: TrackingActionParams): Completable
    fun trackPage(page: AnalyticsTrackingAction.TrackPage): Completable
}
