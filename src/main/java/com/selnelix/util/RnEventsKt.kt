/*
 * Sends a named event with an optional payload to the JavaScript side for a view id, through the
 * RCTEventEmitter module.
 */
package com.selnelix.util

import android.content.Context
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import logging.core.Logger

@JvmOverloads
fun emitEventToRN(viewId: Int, context: Context, eventName: String, payload: WritableMap? = null) {
    try {
        if (context is ReactContext) {
            context
                .getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(viewId, eventName, payload)
        } else {
            // A context that is not a ReactContext only logs a warning, and the event is dropped.
            Logger.warn("couldn't emit event $eventName to RN.")
        }
    } catch (e: Exception) {
        // Emission errors are logged, not rethrown.
        Logger.error(e.message ?: "")
    }
}
