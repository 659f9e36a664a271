package com.selnelix.domain.features.entity

/**
 * A feature that can be switched on or off; key is its name in the feature toggles.
 */
interface FeatureType {
    fun key(): String
}
