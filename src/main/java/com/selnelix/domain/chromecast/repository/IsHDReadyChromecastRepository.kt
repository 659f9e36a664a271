package com.selnelix.domain.chromecast.repository

import io.reactivex.Observable

/**
 * Whether the receiver reports that it can play HD, from its command-channel messages.
 */
interface IsHDReadyChromecastRepository {

    fun observerIsHDReadyChromecast(): Observable<Boolean>
}
