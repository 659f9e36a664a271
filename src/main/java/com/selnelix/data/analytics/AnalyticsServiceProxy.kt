/*
 * Data-layer analytics proxy that inherits every member from the domain repository.
 */
package com.selnelix.data.analytics

import com.selnelix.domain.analytics.repository.AnalyticsServiceRepository

interface AnalyticsServiceProxy : AnalyticsServiceRepository
