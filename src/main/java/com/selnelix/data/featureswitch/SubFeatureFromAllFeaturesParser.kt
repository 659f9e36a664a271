package com.selnelix.data.featureswitch

/**
 * Reads the feature toggles JSON: whether a feature is on, and the JSON of its sub-features.
 */
interface SubFeatureFromAllFeaturesParser {
    fun isFeatureEnabled(key: String, json: String): Boolean
    fun extract(key: String, json: String): String?
}
