/*
 * Registering a listener through newRequest or newAsyncRequest stores it under a fresh integer id.
 * A later handleSuccess or handleError for that id removes the entry and delivers the result.
 * Success data first passes through the listener's convert, and a failed conversion is rerouted to
 * error delivery. Async listeners are called on the caller's thread. Other listeners are posted to
 * the UI thread only while the React context is resumed and its activity is not finishing, so
 * their results can be dropped. Map access is synchronized, but delivery runs outside the lock.
 */
package com.selnelix.react

import timber.log.Timber
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.LifecycleState
import com.selnelix.data.error.ConverterException
import com.selnelix.data.listener.JSRequestDispatchManager
import com.selnelix.data.listener.OnDataLoadedListener

/**
 * Keeps the callbacks of outstanding JS requests and dispatches their responses.
 */
class JSRequestDispatchManagerImpl(val reactContext: ReactContext?) : JSRequestDispatchManager {

    /**
     * Each entry is removed by retrieveRequestCallbackData or cancelRequest, so a given id is
     * delivered at most once.
     */
    private val callbacks = HashMap<Int, CallbackData>()
    /**
     * Ids start at 1 and rise by one per registration; two calls return 1, then 2.
     */
    private var nextRequestId = 0

    private data class CallbackData(
        val callback: OnDataLoadedListener<Any>?,
        val isAsync: Boolean
    )

    @Synchronized
    override fun newAsyncRequest(callback: OnDataLoadedListener<Any>?): Int {
        /**
         * Incrementing and storing under one lock keeps concurrent registrations from sharing an
         * id.
         */
        nextRequestId += 1
        callbacks[nextRequestId] = CallbackData(callback, true)
        return nextRequestId
    }

    @Synchronized
    override fun newRequest(callback: OnDataLoadedListener<Any>?): Int {
        nextRequestId += 1
        callbacks[nextRequestId] = CallbackData(callback, false)
        return nextRequestId
    }

    @Synchronized
    override fun cancelRequest(callback: OnDataLoadedListener<Any>?) {
        // Only the first entry whose listener equals the argument is removed; if one listener owns
        // several pending requests, the rest stay registered.
        val requestIterator = callbacks.iterator()
        while (requestIterator.hasNext()) {
            val entry = requestIterator.next()
            if (entry.value.callback == callback) {
                requestIterator.remove()
                break
            }
        }
    }

    override fun handleSuccess(requestId: Int?, data: ReadableMap?) {
        when {
            // Returning here skips the lookup, so with no React context the entry stays in the
            // map.
            reactContext == null -> return
            requestId != null -> {
                // A repeated or unknown id finds no entry and returns without delivering.
                val callbackData = retrieveRequestCallbackData(requestId) ?: return
                val modelCallback = callbackData.callback
                // With a null listener the entry is still consumed, but nothing is delivered.
                if (modelCallback != null) {
                    // A failed conversion has already gone to the error path.
                    val convertedData = transformResponse(data, callbackData) ?: return
                    if (callbackData.isAsync) {
                        modelCallback.onDataLoaded(convertedData)
                    } else {
                        val currentActivity = reactContext.currentActivity
                        if (currentActivity != null) {
                            // When this check fails, the result is dropped even though the entry
                            // has already been removed.
                            if (reactContext.lifecycleState === LifecycleState.RESUMED && !currentActivity.isFinishing) {
                                currentActivity.runOnUiThread(SuccessDispatchRunnable(modelCallback, convertedData))
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    private class SuccessDispatchRunnable constructor(
        private val callback: OnDataLoadedListener<Any>,
        private val data: Any?
    ) : Runnable {

        override fun run() {
            callback.onDataLoaded(data)
        }
    }

    override fun handleError(requestId: Int?, error: ReadableMap?) {
        // The error is logged even when no matching entry exists.
        Timber.e("Dispatcher Received Error - %s", error)
        // A null id yields null, so only the log happens.
        val callbackData = retrieveRequestCallbackData(requestId)
        handleError(callbackData, error)
    }

    /**
     * Also reached from transformResponse with a null map when conversion fails.
     */
    private fun handleError(callbackData: CallbackData?, error: ReadableMap?) {
        if (reactContext == null) {
            return
        }
        when {
            callbackData != null -> {
                val modelCallback = callbackData.callback
                if (modelCallback != null) {
                    if (callbackData.isAsync) {
                        modelCallback.onError(error)
                    } else {
                        val currentActivity = reactContext.currentActivity
                        if (currentActivity != null) {
                            if (reactContext.lifecycleState === LifecycleState.RESUMED && !currentActivity.isFinishing) {
                                currentActivity.runOnUiThread(
                                    ErrorDispatchRunnable(
                                        modelCallback,
                                        callbackData,
                                        this,
                                        error
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    private class ErrorDispatchRunnable constructor(
        private val callback: OnDataLoadedListener<Any>,
        private val callbackData: CallbackData,
        private val manager: JSRequestDispatchManagerImpl,
        private val map: ReadableMap?
    ) : Runnable {

        override fun run() {
            callback.onError(map)
        }
    }

    @Synchronized
    private fun retrieveRequestCallbackData(requestId: Int?): CallbackData? {
        if (requestId != null) {
            return callbacks.remove(requestId)
        }
        return null
    }

    /**
     * Returns the converted value, or null after the failure has already been sent through
     * handleError.
     */
    private fun transformResponse(data: ReadableMap?, callbackData: CallbackData): Any? {
        var rtrn: Any? = null
        try {
            // For example, if convert returns emptyList(), a ConverterException is thrown, and the
            // listener's onError receives null instead of onDataLoaded.
            rtrn = callbackData.callback?.convert(data)
            // A null result or an empty list counts as a conversion failure: it is reported
            // through the error path with a null map, and nothing is delivered as success.
            if (rtrn == null || rtrn is List<*> && rtrn.isEmpty()) {
                throw ConverterException("null or empty object")
            }
        } catch (exception: ConverterException) {
            Timber.w(exception.message)
            handleError(callbackData, null)
            return null
        }

        return rtrn
    }
}
