/*
 * Turns a binge payload into a BingeModel by reading its "result" map. A usable trailer list gives
 * a trailer model; otherwise the map, with the next-episode id and cued flag, goes through the
 * next-episode converter and is wrapped in NextEpisodeBingeModel. A missing "result" throws
 * ConverterException.
 */
package com.selnelix.datalayer.binge

import com.selnelix.data.error.ConverterException
import com.selnelix.data.model.binge.BingeRawData
import com.selnelix.data.model.binge.NextEpisodeRawData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.player.interaction.binge.BingeModel
import com.selnelix.player.interaction.binge.NextEpisodeBingeModel

class BingeRawDataToBingeModelConverter(
    private val nextEpisodeRawDataToVideoMetadataConverter: NextEpisodeRawDataToVideoMetadataConverter,
    private val hashMapToTrailerBingeModelConverter: HashMapToTrailerBingeModelConverter
) : BaseMapperToDomain<BingeRawData, BingeModel>() {
    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: BingeRawData): BingeModel = toBeTransformed.data.getMap("result")?.let { resultReadableMap ->
        val resultHashMap = resultReadableMap.toHashMap()
        // An empty result map makes this chain null, so the elvis at the end throws the same
        // "field result doesn't exist" exception as a missing field.
        resultReadableMap.takeUnless { resultHashMap.isEmpty() }?.let {
            // Trailers take precedence: the next-episode converter runs only when the trailer
            // converter returns null.
            hashMapToTrailerBingeModelConverter.mapToDomain(resultHashMap) ?: nextEpisodeRawDataToVideoMetadataConverter.mapToDomain(
                NextEpisodeRawData(
                    it,
                    toBeTransformed.nextEpisodeId,
                    toBeTransformed.nextEpisodeCued
                )
            ).let { data ->
                NextEpisodeBingeModel(data)
            }
        }
    } ?: throw ConverterException("field result doesn't exist")
}
