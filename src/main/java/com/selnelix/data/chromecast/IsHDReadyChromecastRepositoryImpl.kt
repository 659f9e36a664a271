/*
 * Tracks whether the cast receiver reports HD readiness, using JSON messages that arrive through
 * the shared cast message bus. Every message emits a new value.
 */
package com.selnelix.data.chromecast

import com.google.android.gms.cast.Cast
import com.selnelix.domain.chromecast.repository.IsHDReadyChromecastRepository
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

class IsHDReadyChromecastRepositoryImpl : IsHDReadyChromecastRepository {

    private val isHDReadySubject = BehaviorSubject.createDefault(false)

    override fun observerIsHDReadyChromecast(): BehaviorSubject<Boolean> = isHDReadySubject

    /**
     * Declared before the init block, so it is already assigned when init registers it.
     */
    private val onCastMessageListener = Cast.MessageReceivedCallback { _, namespace, message ->
        processMessage(message)
    }

    init {
        val castMessageBus = CastMessageBus.getInstance()
        castMessageBus.addCallback(onCastMessageListener)
    }

    /**
     * Null or malformed JSON is logged and emits false, and a missing key also yields false;
     * {"isHDReady":true} emits true.
     */
    private fun processMessage(message: String?) {
        var isHDReady = false
        try {
            val jsonObject = JSONObject(message)
            isHDReady = jsonObject.optBoolean("isHDReady", false)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        isHDReadySubject.onNext(isHDReady)
    }
}
