/*
 * Sends an untyped item to the converter for its domain type, so one converter can turn mixed
 * lists into collection asset UI models. Those lists can hold collection items, episodes, My TV
 * items, recommendations and shortform entries. The type-specific converters come in through the
 * constructor and are kept as private fields. mapToPresentation checks the runtime type and
 * delegates to the matching converter.
 */
package com.selnelix.collection.converters

import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.domain.myTv.entity.MyTvItem
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.domain.pdp.entity.Recommendation
import com.selnelix.domain.pdp.entity.Shortform

internal class AnyToCollectionAssetUiModelConverter(
    collectionItemToCollectionAssetUiModelConverter: BaseCollectionAssetUiModelConverter<CollectionItem>,
    episodeToCollectionAssetUiModelConverter: BaseCollectionAssetUiModelConverter<Episode>,
    myTvItemToCollectionAssetUiModelConverter: BaseCollectionAssetUiModelConverter<MyTvItem>,
    recommendationToCollectionAssetUiModelConverter: BaseCollectionAssetUiModelConverter<Recommendation>,
    shortformToCollectionAssetUiModelConverter: BaseCollectionAssetUiModelConverter<Shortform>
) : BaseCollectionAssetUiModelConverter<Any>() {

    private val collectionItemConverter = collectionItemToCollectionAssetUiModelConverter
    private val episodeConverter = episodeToCollectionAssetUiModelConverter
    private val myTvItemConverter = myTvItemToCollectionAssetUiModelConverter
    private val recommendationConverter = recommendationToCollectionAssetUiModelConverter
    private val shortformConverter = shortformToCollectionAssetUiModelConverter

    override fun mapToPresentation(toBeTransformed: Any): CollectionAssetUiModel {
        // Branches are tested from top to bottom, so an object that matches more than one listed
        // type goes to the first matching converter. For example, a value that is both a
        // CollectionItem and an Episode is handled as a CollectionItem.
        return when (toBeTransformed) {
            is CollectionItem -> collectionItemConverter.mapToPresentation(toBeTransformed)
            is Episode -> episodeConverter.mapToPresentation(toBeTransformed)
            is MyTvItem -> myTvItemConverter.mapToPresentation(toBeTransformed)
            is Recommendation -> recommendationConverter.mapToPresentation(toBeTransformed)
            is Shortform -> shortformConverter.mapToPresentation(toBeTransformed)
            // Unsupported types map to a model built from defaults only.
            else -> CollectionAssetUiModel()
        }
    }
}
