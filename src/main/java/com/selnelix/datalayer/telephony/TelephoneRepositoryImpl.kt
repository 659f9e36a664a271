/*
 * Reports whether the phone is ringing as a stream of booleans, and registers with the telephony
 * service only while at least one such stream is active. Each call to listeningToPhoneRinging
 * counts one more listener and registers this object for call-state changes. Each state change
 * then pushes true or false into the shared subject. Cancelling or ending a stream lowers the
 * count. Destroying the lifecycle owner completes the subject, which ends every open stream.
 */
package com.selnelix.datalayer.telephony

import android.telephony.PhoneStateListener
import android.telephony.PhoneStateListener.LISTEN_CALL_STATE
import android.telephony.PhoneStateListener.LISTEN_NONE
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.CALL_STATE_RINGING
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.selnelix.domain.telephony.repository.TelephoneRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class TelephoneRepositoryImpl(
    private val lifecycleOwner: LifecycleOwner,
    private val telephonyManager: TelephonyManager,
    private val phoneRingingSubject: Subject<Boolean>
) : PhoneStateListener(), LifecycleObserver, TelephoneRepository {

    /**
     * Number of streams not yet cancelled or ended; the telephony listener is removed when this
     * drops to zero.
     */
    private val listenerCount = AtomicInteger(0)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun listeningToPhoneRinging(): Flowable<Boolean> {
        listenerCount.incrementAndGet()
        telephonyManager.listen(this, LISTEN_CALL_STATE)
        val stopListeningAction = createStopListeningAction()
        return phoneRingingSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .doOnCancel(Action { stopListeningAction() })
            .doOnTerminate(Action { stopListeningAction() })
    }

    /**
     * Every state other than ringing, such as idle or off-hook, is reported as false.
     */
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        if (state != CALL_STATE_RINGING) {
            phoneRingingSubject.onNext(false)
        } else {
            phoneRingingSubject.onNext(true)
        }
    }

    /**
     * Completing the subject makes each stream run its stop action through doOnTerminate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeCycleOwnerDestroyed() {
        phoneRingingSubject.onComplete()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Each stream gets its own guard, so a stream that is both terminated and cancelled counts
     * down once. With two streams the count is 2: cancelling one leaves 1 and the listener stays
     * registered; cancelling the second reaches 0 and unregisters.
     */
    private fun createStopListeningAction(): () -> Unit {
        val stopped = AtomicBoolean(false)
        return {
            if (stopped.compareAndSet(false, true) && listenerCount.decrementAndGet() == 0) {
                telephonyManager.listen(this, LISTEN_NONE)
            }
        }
    }
}
