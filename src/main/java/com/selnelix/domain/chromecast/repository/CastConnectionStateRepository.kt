package com.selnelix.domain.chromecast.repository

import io.reactivex.Observable

/**
 * Whether a Cast session is connecting or connected.
 */
interface CastConnectionStateRepository {

    fun observerIfConnectingOrConnected(): Observable<Boolean>
}
