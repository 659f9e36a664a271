/*
 * Asynchronously answers whether a given feature type is switched on.
 */
package com.selnelix.data.featureswitch

import com.selnelix.domain.features.entity.FeatureType
import io.reactivex.Single

interface FeatureStoreProxy {
    fun isEnabled(feature: FeatureType): Single<Boolean>
}
