package com.selnelix.player.interaction.binge

import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.player.model.VideoMetaData

/**
 * What plays after the current video: a list of trailers or the next episode.
 */
sealed class BingeModel

data class TrailerBingeModel(val trailers: List<TrailerItem>) : BingeModel()

data class NextEpisodeBingeModel(val videoMetaData: VideoMetaData) : BingeModel()
