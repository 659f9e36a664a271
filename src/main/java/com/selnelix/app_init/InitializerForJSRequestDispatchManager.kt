/*
 * Builds a JS request dispatch manager around the React instance manager's current context and
 * stores it on the app. Completable.fromAction runs this only at subscription, so it captures
 * whichever context exists at that moment.
 */
package com.selnelix.app_init

import com.selnelix.NowTVApp
import com.selnelix.react.JSRequestDispatchManagerImpl
import io.reactivex.Completable

class InitializerForJSRequestDispatchManager(
    private val nowTVApp: NowTVApp
) : Initializer {

    override fun init() = Completable.fromAction {
        val reactNativeHost = nowTVApp.reactNativeHost
        val reactInstanceManager = reactNativeHost.reactInstanceManager
        val currentReactContext = reactInstanceManager.currentReactContext
        val jsRequestDispatchManager = JSRequestDispatchManagerImpl(currentReactContext)
        nowTVApp.setJsRequestDispatchManager(jsRequestDispatchManager)
    }

}
