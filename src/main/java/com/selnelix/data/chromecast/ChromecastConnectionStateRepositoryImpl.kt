/*
 * Publishes whether a Cast session is connecting or connected, as a Boolean stream that replays
 * its latest value. The constructor checks Play services, gets the shared CastContext and
 * registers a listener that pushes each state change into the subject. If either step fails, no
 * listener is added and the stream stays at false.
 */
package com.selnelix.data.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.selnelix.domain.chromecast.repository.CastConnectionStateRepository
import io.reactivex.subjects.BehaviorSubject

class ChromecastConnectionStateRepositoryImpl(context: Context) : CastConnectionStateRepository {

    /**
     * Starts at false so subscribers get a value before any cast state change arrives.
     */
    private val behaviorSubject = BehaviorSubject.createDefault(false)

    init {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        var castContext: CastContext? = null
        if (result == ConnectionResult.SUCCESS) {
            try {
                castContext = CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }

        castContext?.addCastStateListener(object : CastStateListener {
            override fun onCastStateChanged(newState: Int) {
                // Only CONNECTING and CONNECTED map to true; every other cast state emits false.
                behaviorSubject.onNext(newState == CastState.CONNECTING || newState == CastState.CONNECTED)
            }
        })
    }

    override fun observerIfConnectingOrConnected(): BehaviorSubject<Boolean> = behaviorSubject

}
