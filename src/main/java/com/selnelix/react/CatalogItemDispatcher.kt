package com.selnelix.react

import android.content.Context
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule

/**
 * Asks JS for the items of a catalogue section (or of one of its categories) through the request
 * dispatcher.
 */
class CatalogItemDispatcher(private val context: Context) : JSRequestHelper() {

    private var pending: Triple<OnDataLoadedListener<*>, String, Boolean>? = null
    private var category: String? = null

    fun dispatch(listener: OnDataLoadedListener<*>, sectionNavigation: String, forceRefresh: Boolean, category: String? = null) {
        pending = Triple(listener, sectionNavigation, forceRefresh)
        this.category = category
        loadRequestDispatcher(context)
    }

    /**
     * Without a dispatcher the listener gets an error at once.
     */
    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        val (listener, sectionNavigation, forceRefresh) = pending ?: return
        pending = null
        dispatcherModule?.getCatalogItems(listener, sectionNavigation, category, forceRefresh) ?: listener.onError(null)
    }
}
