/*
 * Answers whether a feature is on, asynchronously, as a Single.
 */
package com.selnelix.domain.features.repository

import com.selnelix.domain.features.entity.FeatureType
import io.reactivex.Single

interface FeatureSwitchRepository {
    fun isEnabled(feature: FeatureType): Single<Boolean>
}
