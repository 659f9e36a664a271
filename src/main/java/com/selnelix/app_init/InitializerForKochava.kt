package com.selnelix.app_init

import com.selnelix.NowTVApp
import io.reactivex.Completable

/**
 * It implements Initializer, so it can be chained like any other startup step.
 */
class InitializerForKochava(private val nowTVApp: NowTVApp) : Initializer {

    // Nothing to set up; completes immediately.
    override fun init() = Completable.complete()

}
