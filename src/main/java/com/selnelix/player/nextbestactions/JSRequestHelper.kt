package com.selnelix.player.nextbestactions

import android.content.Context
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import com.selnelix.util.ContextUtils

/**
 * Base of the classes that ask JS for data: loadRequestDispatcher finds the React context (waiting
 * for it when it is not built yet) and hands its request dispatcher to onRequestDispatcherReady.
 */
abstract class JSRequestHelper {

    private var dispatcherModule: RNRequestDispatcherModule? = null

    abstract fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?)

    fun loadRequestDispatcher(context: Context) {
        val reactContext = ContextUtils.getReactContext(context)
        val application = context.applicationContext
        when {
            reactContext != null -> onRequestDispatcherReady(dispatcherOf(reactContext))
            application is ReactApplication -> ContextUtils.addReactInstanceListener(
                object : ReactInstanceManager.ReactInstanceEventListener {
                    override fun onReactContextInitialized(context: ReactContext) {
                        onRequestDispatcherReady(dispatcherOf(context))
                    }
                }, application.reactNativeHost.reactInstanceManager)
            else -> onRequestDispatcherReady(null)
        }
    }

    /**
     * Withdraws the listener's outstanding request, so its answer is dropped.
     */
    fun removeListener(listener: OnDataLoadedListener<*>?) {
        dispatcherModule?.cancelRequest(listener)
    }

    private fun dispatcherOf(reactContext: ReactContext): RNRequestDispatcherModule =
        (reactContext.getNativeModule(RNRequestDispatcherModule::class.java)
            ?: RNRequestDispatcherModule(reactContext as ReactApplicationContext))
            .also { dispatcherModule = it }
}
