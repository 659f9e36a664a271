/*
 * Holds one optional collection asset for a grid cell, and is open for subclassing.
 */
package com.selnelix.collection.grid

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel

open class CollectionGridUiModel(
    val collectionAssetUiModel: CollectionAssetUiModel? = null
)
