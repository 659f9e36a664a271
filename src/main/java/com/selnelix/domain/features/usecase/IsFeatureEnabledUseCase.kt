/*
 * A thin use case over FeatureSwitchRepository; the feature itself is the parameter.
 */
package com.selnelix.domain.features.usecase

import com.selnelix.domain.common.UseCase
import com.selnelix.domain.features.entity.FeatureType
import com.selnelix.domain.features.repository.FeatureSwitchRepository
import io.reactivex.Single

/**
 * Whether a feature is switched on.
 */
class IsFeatureEnabledUseCase(private val featureSwitchRepository: FeatureSwitchRepository) : UseCase<Single<Boolean>, FeatureType> {

    /**
     * There is no caching or fallback here, so values and errors come straight from the
     * repository's Single.
     */
    override fun buildUseCase(params: FeatureType): Single<Boolean> = featureSwitchRepository.isEnabled(params)
}
