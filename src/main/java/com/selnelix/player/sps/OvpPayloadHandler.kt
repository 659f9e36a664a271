/*
 * Fetches playout data for VOD, Sle and live content from spsService, and previews from
 * trailersProvider, and reports each result or failure through the caller's callback. The three
 * token calls share request, which stores the answered payload as the latest one, with a timestamp
 * from systemTime, before mapping it to the response type. Every subscription made here goes into
 * disposableWrapper, and cleanUp is the one place that clears it. The heartbeat runs through
 * spsService; its end or failure is reported to a callback.
 */
package com.selnelix.player.sps

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds
import com.selnelix.common.DisposableWrapper
import com.selnelix.ovp.Callback
import com.selnelix.ovp.LiveOVPResponse
import com.selnelix.ovp.OvpApiException
import com.selnelix.ovp.OvpCallsApi
import com.selnelix.ovp.PlayPreviewResponse
import com.selnelix.ovp.SleOVPResponse
import com.selnelix.ovp.VodOVPResponse
import com.selnelix.player.model.IdType
import com.selnelix.player.trailers.TrailersProvider
import com.selnelix.player.sps.mapper.BaseTokenResponsePayloadToOvpResponseMapper
import com.sky.sps.client.SpsProvider
import io.reactivex.Single

class OvpPayloadHandler(
    private val baseTokenResponsePayloadToOvpResponseMapper: BaseTokenResponsePayloadToOvpResponseMapper,
    private val systemTime: SystemTime,
    private val spsService: SpsService,
    private val trailersProvider: TrailersProvider,
    private val disposableWrapper: DisposableWrapper,
    private val maxVideoFormat: String) : OvpPayloadManager, OvpCallsApi {

    /**
     * Latest token payload. It is replaced on each successful token request or direct setPayload
     * call, and is null until the first.
     */
    private var baseTokenResponsePayload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload,
        SpsEndpointPayloadWithAds>? = null
    /**
     * Time in milliseconds from systemTime when baseTokenResponsePayload was last set. It is null
     * until then.
     */
    private var payloadTimestamp: Long? = null

    override fun setPayload(baseTokenResponsePayload: SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>) {
        payloadTimestamp = systemTime.getCurrentTimeInMillis()
        this.baseTokenResponsePayload = baseTokenResponsePayload
    }

    override fun getVodPlayoutData(contentId: String, ovpType: IdType, callback: Callback<VodOVPResponse, Exception>) {
        // Provider-variant ids use the call that also passes READY_FOR_DECISIONING. Every other
        // IdType is sent as a plain content id.
        val token = if (ovpType == IdType.PROVIDER_VARIANT_ID)
            spsService.getVodTokenWithProviderVariantId(PROVIDER, contentId, READY_FOR_DECISIONING)
        else
            spsService.getVodToken(contentId, PROVIDER)
        request(token, { baseTokenResponsePayloadToOvpResponseMapper.toVodResponse(it) }, callback)
    }

    override fun getSlePlayoutData(contentId: String, callback: Callback<SleOVPResponse, Exception>) {
        request(spsService.getEventToken(contentId, PROVIDER), { baseTokenResponsePayloadToOvpResponseMapper.toSleResponse(it) }, callback)
    }

    override fun getLivePlayoutData(serviceKey: String, callback: Callback<LiveOVPResponse, Exception>) {
        request(spsService.getLiveToken(serviceKey, PROVIDER), { baseTokenResponsePayloadToOvpResponseMapper.toLiveResponse(it) }, callback)
    }

    override fun getPreviewPlayoutData(contentId: String, callback: Callback<PlayPreviewResponse, Exception>) {
        // Previews bypass request, so they never replace the stored payload or its timestamp.
        disposableWrapper.add(trailersProvider.getPreview(contentId)
            .subscribe({ callback.onSuccess(it) }, { callback.onError(asException(it)) }))
    }

    /**
     * The callback hears of the heartbeat only when it ends: a stop asked by the service comes as
     * an OvpApiException.
     */
    override fun startHeartbeat(streamPosition: () -> Int, callback: Callback<Unit, OvpApiException>) {
        // The adapter returns the lambda's Int as Int?, so this path never yields a null position.
        // Emitted items are ignored. An error is wrapped in OvpApiException with the original
        // message and cause, and completion becomes onSuccess(Unit).
        disposableWrapper.add(spsService.scheduleHeartbeat(object : StreamPositionReader {
            override fun getStreamPosition(): Int? = streamPosition()
        }).subscribe({}, { callback.onError(OvpApiException(it.message, it)) }, { callback.onSuccess(Unit) }))
    }

    override fun stopHeartbeat() {
        // This does not dispose the heartbeat subscription; it stays in disposableWrapper until
        // cleanUp.
        spsService.stopHeartbeat()
    }

    override fun cleanUp() {
        // This releases every pending token, preview and heartbeat subscription added by this
        // class at once.
        disposableWrapper.clear()
    }

    /** Each token answered is kept as the latest payload before the callback hears of it. */
    private fun <T> request(
        token: Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>>,
        map: (SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>) -> T,
        callback: Callback<T, Exception>
    ) {
        disposableWrapper.add(token.subscribe({ payload ->
            setPayload(payload)
            // The mapper runs only after the payload is stored, so the stored payload is already
            // current when the callback hears of it.
            callback.onSuccess(map(payload))
        }, { callback.onError(asException(it)) }))
    }

    /**
     * An IOException passes through unchanged, while a Throwable that is not an Exception, such as
     * an Error, becomes the cause of a new Exception.
     */
    private fun asException(throwable: Throwable): Exception = throwable as? Exception ?: Exception(throwable)

    private companion object {
        // This is the enum constant's name, and all three token calls send it.
        val PROVIDER = SpsProvider.NOWTV.name
        // Ads are not decided on the server (the ad config is off by default).
        const val READY_FOR_DECISIONING = "false"
    }
}
