package com.selnelix.player.trailers

import com.selnelix.ovp.PlayPreviewResponse
import com.selnelix.player.sps.SpsService
import com.selnelix.player.sps.mapper.BaseTokenResponsePayloadToOvpResponseMapper
import com.sky.sps.client.SpsProvider
import io.reactivex.Single

/**
 * Playout data of previews: a preview is a clip, played from a VOD token of its content id.
 */
class TrailersProvider(
    private val spsService: SpsService,
    private val mapper: BaseTokenResponsePayloadToOvpResponseMapper
) {
    fun getPreview(contentId: String): Single<PlayPreviewResponse> =
        spsService.getVodToken(contentId, SpsProvider.NOWTV.name).map { mapper.toPlayPreviewResponse(it) }
}
