/*
 * Answers autoplay sub-feature switches synchronously; clearCache drops any cached answers.
 */
package com.selnelix.domain.features.repository

import com.selnelix.domain.features.entity.AutoPlayViewFeatureStore

interface AutoPlayFeatureSwitchRepository {
    fun isEnabled(store: AutoPlayViewFeatureStore): Boolean
    fun clearCache()
}
