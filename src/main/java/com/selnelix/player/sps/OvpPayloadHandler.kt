package com.selnelix.player.sps

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds
import com.selnelix.common.DisposableWrapper
import com.selnelix.ovp.OvpCallsApi
import com.selnelix.player.trailers.TrailersProvider
import com.selnelix.player.sps.request.mapper.BaseTokenResponsePayloadToOvpResponseMapper

/**
 * Holds the latest SPS token response and the time it was stored; each setPayload call replaces
 * both.
 */
class OvpPayloadHandler(
    private val baseTokenResponsePayloadToOvpResponseMapper: BaseTokenResponsePayloadToOvpResponseMapper,
    private val systemTime: SystemTime,
    private val spsService: SpsService,
    private val trailersProvider: TrailersProvider,
    private val disposableWrapper: DisposableWrapper,
    private val maxVideoFormat: String) : OvpPayloadManager, OvpCallsApi {

    private var baseTokenResponsePayload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload,
        SpsEndpointPayloadWithAds>? = null
    /**
     * Null until setPayload runs. It is set in the same call as the payload, so either both are
     * null or neither is.
     */
    private var payloadTimestamp: Long? = null

    override fun setPayload(baseTokenResponsePayload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>) {
        // Time comes from SystemTime rather than the system clock directly, so the stored
        // timestamp follows whatever clock was injected.
        payloadTimestamp = systemTime.getCurrentTimeInMillis()
        this.baseTokenResponsePayload = baseTokenResponsePayload
    }

}
