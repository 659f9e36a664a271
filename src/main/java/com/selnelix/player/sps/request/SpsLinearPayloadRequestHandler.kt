package com.selnelix.player.sps.request

import timber.log.Timber
import com.selnelix.player.sps.SpsService
import com.sky.sps.client.SpsProvider
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class SpsLinearPayloadRequestHandler(private val mainThreadScheduler: Scheduler, private val ioScheduler: Scheduler) : SpsBasePayloadRequestHandler() {

    /**
     * With a pass the token is asked for under it; with a parental PIN given, the channel's lock
     * is overridden; else the plain channel token. The answer reaches response under the channel id.
     */
    override fun requestPlaybackParams(ovpParams: OvpParams, spsService: SpsService, response: SpsVideoPayloadRequestHandler.Response) {
        if (ovpParams is SpsLinearRequest) {
            val token = when {
                ovpParams.pass != null -> spsService.getLiveTokenWithPassDetails(ovpParams.channelId, PROVIDER, ovpParams.pass)
                !ovpParams.parentalPin.isNullOrEmpty() -> spsService.getLiveTokenWithPinOverride(ovpParams.channelId)
                else -> spsService.getLiveToken(ovpParams.channelId, PROVIDER)
            }
            addDisposable(token
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(Consumer { payload -> response.onPayloadReceived(ovpParams.channelId, payload) },
                    Consumer { e ->
                        Timber.e("SPS request onError: %s", e?.toString())
                        response.onPayloadError(e)
                    }))
        } else {
            response.onPayloadError(IllegalArgumentException("ovpParams need to be an instance of SpsLinearRequest"))
        }
    }

    private companion object {
        val PROVIDER = SpsProvider.NOWTV.name
    }
}
