/*
 * Wraps player facade setup in an RxJava Completable. If the facade reports that it is already
 * initialised for the app, it completes at once. Otherwise it starts initialise with a config
 * built for the app and the OVP calls API, and turns the asynchronous result callback into either
 * completion or an error.
 */
package com.selnelix.app_init

import timber.log.Timber
import com.selnelix.NowTVApp
import com.selnelix.error.AppException
import com.selnelix.error.type.CastErrorType
import io.reactivex.Completable

class InitializerForDrm(
    private val nowTVApp: NowTVApp,
    private val facadeProvider: FacadeProvider
) : Initializer {

    /**
     * Completes only when the player facade is ready. If the initialise callback reports failure,
     * it errors with an AppException of type APP_INITIALISATION_ERROR.
     */
    override fun init() = Completable.create { emitter ->
        Timber.d("onDrmInitializationStart")
        // The create block only runs when the Completable is subscribed, so the check and any
        // initialise call happen again on each subscription.
        if (facadeProvider.getPlayerFacade().isAlreadyInitialised(nowTVApp)) {
            Timber.d("onDrmInitializationSkipped")
            emitter.onComplete()
        } else {
            val facade = facadeProvider.getPlayerFacade()
            facade.initialise(
                nowTVApp,
                facadeProvider.createFacadeConfig(nowTVApp),
                nowTVApp.spsComponent.ovpCallsApi
            ) { result ->
                if (result.isSuccessful) {
                    Timber.d("onDrmInitializationSuccess")
                    emitter.onComplete()
                } else {
                    Timber.d("onDrmInitializationError")
                    emitter.onError(AppException(CastErrorType.APP_INITIALISATION_ERROR))
                }
            }
        }
    }

}
