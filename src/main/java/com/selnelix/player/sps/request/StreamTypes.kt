package com.selnelix.player.sps.request

import com.selnelix.domain.video.ContentSources.VideoType
import com.selnelix.player.sps.request.mapper.StreamRequestMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The SPS request handler and the playout mapper of each stream type.
 */
object StreamTypes {

    /** Null for the types played without an SPS request (downloads, previews). */
    @JvmStatic
    fun createLoader(videoType: VideoType): SpsBasePayloadRequestHandler? = when (videoType) {
        VideoType.VOD_OTT, VideoType.CLIP -> SpsVodPayloadRequestHandler(AndroidSchedulers.mainThread(), Schedulers.io())
        VideoType.LINEAR_OTT -> SpsLinearPayloadRequestHandler(AndroidSchedulers.mainThread(), Schedulers.io())
        VideoType.SLE_OTT -> SpsSlePayloadRequestHandler(AndroidSchedulers.mainThread(), Schedulers.io())
        else -> null
    }

    @JvmStatic
    fun createMapper(videoType: VideoType): StreamRequestMapper = StreamRequestMapper(videoType)
}
