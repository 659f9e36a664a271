package com.selnelix.player.sps.request

import com.selnelix.player.sps.SpsService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Asks the SPS service for a playback payload; cancel() drops the requests still running.
 */
abstract class SpsBasePayloadRequestHandler {

    private val disposables = CompositeDisposable()

    abstract fun requestPlaybackParams(ovpParams: OvpParams, spsService: SpsService, response: SpsVideoPayloadRequestHandler.Response)

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun cancel() {
        disposables.clear()
    }
}
