/*
 * Builds a grid model from any item. Collection asset models are wrapped directly. Anything else
 * is first converted by the injected Any-to-asset mapper, and its result is wrapped.
 */
package com.selnelix.collection.grid.converters

import com.selnelix.collection.grid.CollectionGridUiModel
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.BaseMapperToPresentation

class AnyToCollectionGridUiModelConverter(
    private val anyToCollectionAssetUiModelConverter: BaseMapperToPresentation<Any, CollectionAssetUiModel>
) : BaseMapperToPresentation<Any, CollectionGridUiModel>() {

    override fun mapToPresentation(toBeTransformed: Any): CollectionGridUiModel {
        return when (toBeTransformed) {
            // Only non-asset input reaches the injected mapper, so an existing asset model is
            // never mapped a second time.
            !is CollectionAssetUiModel -> CollectionGridUiModel(
                collectionAssetUiModel = anyToCollectionAssetUiModelConverter.mapToPresentation(toBeTransformed)
            )
            else -> CollectionGridUiModel(
                collectionAssetUiModel = toBeTransformed
            )
        }
    }
}
