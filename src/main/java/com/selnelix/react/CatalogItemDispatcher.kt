package com.selnelix.react

import android.content.Context
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule

/**
 * Asks JS for the items of a catalogue section through the request dispatcher.
 */
class CatalogItemDispatcher(private val context: Context) : JSRequestHelper() {

    private var pending: Triple<OnDataLoadedListener<*>, String, Boolean>? = null

    fun dispatch(listener: OnDataLoadedListener<*>, sectionNavigation: String, forceRefresh: Boolean) {
        pending = Triple(listener, sectionNavigation, forceRefresh)
        loadRequestDispatcher(context)
    }

    /**
     * Without a dispatcher the listener gets an error at once.
     */
    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        val (listener, sectionNavigation, forceRefresh) = pending ?: return
        pending = null
        dispatcherModule?.getCatalogItems(listener, sectionNavigation, forceRefresh) ?: listener.onError(null)
    }
}
