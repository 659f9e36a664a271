/*
 * Implements ParentalPinRepository by asking the React Native parental-pin native module whether a
 * PIN matches the one it has cached. checkParentalPin wraps that callback-based check in an RxJava
 * Single, which emits the module's answer or fails when no React context is found.
 */
package com.selnelix.datalayer.parentalPin

import android.content.Context
import com.selnelix.domain.parentalPin.repository.ParentalPinRepository
import com.selnelix.react.rnModule.RNParentalPinModule
import com.selnelix.util.ContextUtils
import io.reactivex.Single

class ParentalPinRepositoryImpl(private val context: Context): ParentalPinRepository {

    override fun checkParentalPin(pin: String): Single<Boolean> {
        // Single.create runs this block once per subscription, so each subscriber triggers its own
        // context lookup and PIN check.
        return Single.create { emitter ->

            val reactContext = ContextUtils.getReactContext(context)

            // Without a React context, the Single fails with a plain Throwable whose message is
            // "no react context".
            reactContext?.let {
                // The listener completes the Single with the Boolean the module reports. The PIN
                // is passed as the second argument, after the listener.
                it.getNativeModule(RNParentalPinModule::class.java).pinMatchesCachedPin(
                    RNParentalPinModule.PinMatchListener { pinMatchesCashedPin ->
                        emitter.onSuccess(
                            pinMatchesCashedPin
                        )
                    }, pin)

            } ?: emitter.onError(Throwable("no react context"))
        }
    }
}
