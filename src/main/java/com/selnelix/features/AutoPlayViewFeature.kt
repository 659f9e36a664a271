package com.selnelix.features

import com.selnelix.domain.features.entity.AutoPlayViewFeatureStore

/**
 * The sub-features of the autoplay view (NowTvFeatureStore.FEATURE_AUTOPLAY_VIEW): TRAILERS, a
 * section's trailer previewed in place.
 */
enum class AutoPlayViewFeature(private val key: String) : AutoPlayViewFeatureStore {
    TRAILERS("trailers");

    override fun key() = key
}
