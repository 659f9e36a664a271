package com.selnelix.features

/**
 * Features whose sub-features are kept under their key in the feature toggles.
 */
enum class NowTvFeatureStore(val featureFlagFromModel: String) {
    FEATURE_AUTOPLAY_VIEW("autoplayView")
}
