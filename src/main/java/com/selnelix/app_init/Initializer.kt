package com.selnelix.app_init

import io.reactivex.Completable

/**
 * One startup step; nothing runs until the returned Completable is subscribed.
 */
interface Initializer {
    fun init(): Completable
}
