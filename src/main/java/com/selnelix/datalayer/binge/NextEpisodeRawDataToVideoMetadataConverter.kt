/*
 * Converts next-episode raw data into player VideoMetaData in two steps. First the readable map
 * becomes an Episode through the episode-node converter. Then that Episode, with the current
 * video's colour palette, goes through the next-cued converter. Both converters default to fresh
 * instances.
 */
package com.selnelix.datalayer.binge

import com.selnelix.data.error.ConverterException
import com.selnelix.data.model.binge.EpisodeNodeRawData
import com.selnelix.data.model.binge.NextCuedEpisodeData
import com.selnelix.data.model.binge.NextEpisodeRawData
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.videoMetaDataConverters.NextCuedEpisodeDataToVideoMetadataConverter

class NextEpisodeRawDataToVideoMetadataConverter(
    private val episodeNodeRawDataToEpisodeConverter: EpisodeNodeRawDataToEpisodeConverter = EpisodeNodeRawDataToEpisodeConverter(),
    private val episodeDataToVideoMetadataConverter: NextCuedEpisodeDataToVideoMetadataConverter = NextCuedEpisodeDataToVideoMetadataConverter()
) : BaseMapperToDomain<NextEpisodeRawData, VideoMetaData>() {
    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: NextEpisodeRawData): VideoMetaData {
        // The colour palette comes from the current video's metadata.
        val colorPalette = toBeTransformed.videoMetaData.colorPalette

        // The episode id is fixed at 0 and the next-available flag at false. The raw data's
        // isPlayable is passed as subtitlesEnabled, so subtitles are marked available only when
        // isPlayable is true and the map's hasSubtitles is true.
        return episodeNodeRawDataToEpisodeConverter.mapToDomain(
            EpisodeNodeRawData(
                episodeId = 0,
                readableMap = toBeTransformed.readableMap,
                isPlayable = false,
                subtitlesEnabled = toBeTransformed.isPlayable
            )
        ).run {
            // Inside run, this is the converted Episode. Any ConverterException from either step
            // propagates to the caller.
            episodeDataToVideoMetadataConverter.mapToDomain(
                NextCuedEpisodeData(
                    nextEpisode = this,
                    colorPalette = colorPalette
                )
            )
        }
    }
}
