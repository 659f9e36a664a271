package com.selnelix.data.model.binge

import com.facebook.react.bridge.ReadableMap
import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.corecomponents.data.model.Episode
import com.selnelix.player.model.VideoMetaData

/**
 * The up-next answer of the JS side ([data] holds it under "result"), with the video now playing
 * ([nextEpisodeId], whose next episode was asked for) and whether that next episode is cued.
 */
data class BingeRawData(val data: ReadableMap, val nextEpisodeId: VideoMetaData, val nextEpisodeCued: Boolean)

/**
 * The "result" map of an up-next answer read as a next episode, with the video now playing.
 */
data class NextEpisodeRawData(val readableMap: ReadableMap, val videoMetaData: VideoMetaData, val isPlayable: Boolean)

/**
 * One episode node of a content map, with the id, playability and subtitle switch it is read with.
 */
data class EpisodeNodeRawData(
    val episodeId: Int,
    val readableMap: ReadableMap,
    val isPlayable: Boolean,
    val subtitlesEnabled: Boolean
)

/**
 * The episode cued to play next, with the palette of the video now playing.
 */
data class NextCuedEpisodeData(val nextEpisode: Episode, val colorPalette: ColorPalette?)
