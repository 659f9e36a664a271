/*
 * Serves VOD and clip requests, as StreamTypes wires them. It picks a token call by
 * providerVariantId, runs it on the given schedulers and keeps the subscription so cancel() can
 * drop it. Parameters of any other type fail at once through onPayloadError with an
 * IllegalArgumentException.
 */
package com.selnelix.player.sps.request

import timber.log.Timber
import com.selnelix.player.sps.SpsService
import com.sky.sps.client.SpsProvider
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class SpsVodPayloadRequestHandler(private val mainThreadScheduler: Scheduler, private val ioScheduler: Scheduler) : SpsBasePayloadRequestHandler() {

    /**
     * The token is asked for on ioScheduler, and reaches response on mainThreadScheduler under the
     * content id.
     */
    override fun requestPlaybackParams(ovpParams: OvpParams, spsService: SpsService, response: SpsVideoPayloadRequestHandler.Response) {
        if (ovpParams is SpsVodRequest) {
            // Null and empty ids both fall back to the content id call.
            val token = if (ovpParams.providerVariantId.isNullOrEmpty())
                spsService.getVodToken(ovpParams.contentId, PROVIDER)
            else
                spsService.getVodTokenWithProviderVariantId(PROVIDER, ovpParams.providerVariantId, READY_FOR_DECISIONING)
            // Adding the subscription to the base class's disposables is what lets cancel() stop a
            // request still in flight.
            addDisposable(token
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(Consumer { payload -> response.onPayloadReceived(ovpParams.contentId, payload) },
                    Consumer { e ->
                        Timber.e("SPS request onError: %s", e?.toString())
                        response.onPayloadError(e)
                    }))
        } else {
            response.onPayloadError(IllegalArgumentException("ovpParams need to be an instance of SpsVodRequest"))
        }
    }

    private companion object {
        /**
         * The provider enum constant's name, passed as the provider for content id calls and as
         * idSource for variant calls.
         */
        val PROVIDER = SpsProvider.NOWTV.name
        // Ads are not decided on the server (the ad config is off by default).
        const val READY_FOR_DECISIONING = "false"
    }
}
