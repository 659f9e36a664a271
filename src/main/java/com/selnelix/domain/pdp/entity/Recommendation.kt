package com.selnelix.domain.pdp.entity

/**
 * A recommendation item of a details page, as a collection may hold it. Its fields are added with the
 * converters that read them (collection/converters/RecommendationToCollectionAssetUiModelConverter).
 */
class Recommendation
