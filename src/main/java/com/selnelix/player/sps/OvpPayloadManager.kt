/*
 * Accepts an SPS token payload. OvpPayloadHandler implements it by keeping the payload along with
 * the time it arrived.
 */
package com.selnelix.player.sps

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds

interface OvpPayloadManager {
    fun setPayload(baseTokenResponsePayload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>)

    companion object
}
