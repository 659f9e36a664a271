/*
 * Domain feature-switch repository that passes every lookup unchanged to the injected feature
 * store proxy.
 */
package com.selnelix.data.featureswitch

import com.selnelix.domain.features.entity.FeatureType
import com.selnelix.domain.features.repository.FeatureSwitchRepository
import io.reactivex.Single

class FeatureSwitchRepoImpl(private val featureStoreProxy: FeatureStoreProxy) : FeatureSwitchRepository {
    override fun isEnabled(feature: FeatureType): Single<Boolean> = featureStoreProxy.isEnabled(feature)
}
