/*
 * Answers whether a feature is on, as a Single. Autoplay sub-features are answered by the autoplay
 * repository. Every other feature is answered by reading the toggles JSON from preferences.
 */
package com.selnelix.features

import android.content.Context
import com.selnelix.data.featureswitch.FeatureStoreProxy
import com.selnelix.domain.features.entity.AutoPlayViewFeatureStore
import com.selnelix.domain.features.entity.FeatureType
import com.selnelix.domain.features.repository.AutoPlayFeatureSwitchRepository
import com.selnelix.sharedPreferences.SharedPreferenceProxyImpl
import io.reactivex.Single

/**
 * Answers feature switches from the feature toggles in the app preferences; autoplay sub-features
 * go to the autoplay repository.
 */
class FeatureStoreProxyImpl(
    private val context: Context,
    private val autoPlayFeatureSwitchRepository: AutoPlayFeatureSwitchRepository
) : FeatureStoreProxy {

    /**
     * fromCallable defers the read until subscription and repeats it on each subscription. Nothing
     * is cached here, unlike FeatureFlag.
     */
    override fun isEnabled(feature: FeatureType): Single<Boolean> = Single.fromCallable {
        if (feature is AutoPlayViewFeatureStore) {
            autoPlayFeatureSwitchRepository.isEnabled(feature)
        } else {
            val toggles = SharedPreferenceProxyImpl(context).getFeatureTogglesFromSharedPreferences()
            // When no toggles are stored, the answer is off.
            toggles != null && FeatureStoreImpl().isFeatureEnabled(feature.key(), toggles)
        }
    }
}
