package com.selnelix.player.sps.request

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds

interface SpsVideoPayloadRequestHandler {

    /** Told the payload with the key it was asked under, or the error. */
    interface Response {
        fun onPayloadReceived(key: String, payload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>)

        fun onPayloadError(throwable: Throwable)
    }
}
