/*
 * Chooses a metadata converter by the runtime type of any asset. Programme, Episode,
 * CollectionAssetUiModel and Shortform inputs each go to their own injected mapper, and a
 * ChildAsset is unwrapped to its programme. Anything else, including a ChildAsset with no asset,
 * gets a minimal placeholder instead of being rejected.
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.pdp.entity.ChildAsset
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.domain.pdp.entity.Programme
import com.selnelix.domain.pdp.entity.Shortform
import com.selnelix.domain.video.entity.VideoType
import com.selnelix.player.model.VideoMetaData

class AnyAssetToVideoMetaDataConverter(
    private val programmeToVideoMetaDataConverter: BaseMapperToPresentation<Programme, VideoMetaData>,
    private val episodeToVideoMetaDataConverter: BaseMapperToPresentation<Episode, VideoMetaData>,
    private val collectionAssetUiModelToVideoMetadataConverter: BaseMapperToPresentation<CollectionAssetUiModel, VideoMetaData>,
    private val shortformVideoMetaDataConverter: BaseMapperToPresentation<Shortform, VideoMetaData>
) : BaseMapperToPresentation<Any, VideoMetaData>() {

    /**
     * Branches are tried in order and the first matching type wins, so an object that passes
     * several checks goes to the earliest branch.
     */
    override fun mapToPresentation(toBeTransformed: Any): VideoMetaData {
        return toBeTransformed.let {
            when (it) {
                is Programme -> programmeToVideoMetaDataConverter.mapToPresentation(it)
                is Episode -> episodeToVideoMetaDataConverter.mapToPresentation(it)
                is ChildAsset -> {
                    // The child's nullable asset goes to the programme converter. When the asset
                    // is null, the placeholder is returned.
                    it.asset?.let { asset ->
                        programmeToVideoMetaDataConverter.mapToPresentation(asset)
                    } ?: getEmptyVideoMetaData()
                }
                is CollectionAssetUiModel -> {
                    collectionAssetUiModelToVideoMetadataConverter.mapToPresentation(it)
                }
                is Shortform -> {
                    shortformVideoMetaDataConverter.mapToPresentation(it)
                }
                else -> {
                    getEmptyVideoMetaData()
                }
            }
        }
    }

    /**
     * The placeholder has a default colour palette, an empty country and video type VOD_OTT. No
     * other field is set.
     */
    private fun getEmptyVideoMetaData() = VideoMetaData.builder()
        .setColorPalette(ColorPalette.builder().build())
        .setCountry("")
        .setVideoType(VideoType.VOD_OTT)
        .build()
}
