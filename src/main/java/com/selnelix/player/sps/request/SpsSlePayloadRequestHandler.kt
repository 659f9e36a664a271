/*
 * Fetches an SLE playback payload from SpsService and reports it through a Response callback. For
 * SleOvpParams it sends a request by provider, or by provider variant with its variant id. The
 * work subscribes on the io scheduler and delivers on the main-thread scheduler, and the
 * subscription goes to addDisposable. Any other params subtype makes no request and is reported as
 * an error.
 */
package com.selnelix.player.sps.request

import timber.log.Timber
import com.selnelix.player.sps.SpsService
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SpsSlePayloadRequestHandler(private val mainThreadScheduler: Scheduler, private val ioScheduler: Scheduler) : SpsBasePayloadRequestHandler() {

    override fun requestPlaybackParams(ovpParams: OvpParams, spsService: SpsService, response: SpsVideoPayloadRequestHandler.Response) {
        if (ovpParams is SleOvpParams) {
            val disposable: Disposable
            // Without a provider variant the request goes by provider alone
            if (ovpParams.providerVariant.isEmpty()) {
                // A null parental PIN is sent as an empty string, here and in the variant request.
                disposable = spsService.requestSlePayload(ovpParams.provider, ovpParams.parentalPin ?: "")
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .subscribe(Consumer { payload ->
                        Timber.d("SPS request onNext")
                        response.onPayloadReceived(ovpParams.provider, payload)
                    }, Consumer { e ->
                        Timber.e("SPS request onError: %s", e?.toString())
                        response.onPayloadError(e)
                    })
            } else {
                disposable = spsService
                    .requestSleVariantPayload(ovpParams.providerVariant, ovpParams.variantId, ovpParams.parentalPin ?: "")
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .subscribe(Consumer { payload ->
                        Timber.d("SPS request onNext")
                        // The payload is reported under the provider, not the variant, so callers
                        // key results the same way in both branches.
                        response.onPayloadReceived(ovpParams.provider, payload)
                    }, Consumer { e ->
                        Timber.e("SPS request onError: %s", e?.toString())
                        response.onPayloadError(e)
                    })
            }
            addDisposable(disposable)
        } else {
            // A wrong subtype goes through the same error callback rather than being thrown, so
            // callers handle one error path.
            val e = IllegalArgumentException("ovpParams need to be an instance of SleOvpParams")
            Timber.e(e)
            response.onPayloadError(e)
        }
    }
}
