package com.selnelix.domain.features.entity

/**
 * One sub-feature of the autoplay view; key is its name inside the autoplay feature's toggles.
 */
interface AutoPlayViewFeatureStore : FeatureType
