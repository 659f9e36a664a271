package com.selnelix.domain.analytics.repository

/**
 * The analytics service as the domain layer sees it.
 */
interface AnalyticsServiceRepository
