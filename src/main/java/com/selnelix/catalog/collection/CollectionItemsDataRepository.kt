/*
 * Loads collection items through a React Native request dispatcher and hands them to one
 * caller-supplied listener. fetchData stores the listener and asks the base helper to load the
 * dispatcher; when onRequestDispatcherReady fires, the endpoint is requested with this object as
 * the callback. convert turns the raw ReadableMap response into items, and onDataLoaded or onError
 * report the result. The stored listener is the shared state, and clearing it in cancelRequests
 * makes every later callback do nothing.
 */
package com.selnelix.catalog.collection

import android.content.Context

import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.error.ConverterException
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.domain.collection.entity.CollectionItem
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.libs.player.core.DataRepository
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import com.selnelix.util.ReadableMapUtils

class CollectionItemsDataRepository(
    private val context: Context,
    private val endpoint: String?,
    private val readableMapToCollectionItem: BaseMapperToDomain<ReadableMap, CollectionItem>
) : JSRequestHelper(), OnDataLoadedListener<List<CollectionItem>>, DataRepository<CollectionItem> {

    private var listener: DataRepository.RequestListener<CollectionItem>? = null

    override fun onDataLoaded(data: List<CollectionItem>?) {
        listener?.let {
            // A non-null list goes to onSuccess, while a null list is reported as onError(null).
            data?.run(it::onSuccess) ?: it.onError(null)
        }
    }

    override fun fetchData(requestListener: DataRepository.RequestListener<CollectionItem>?) {
        listener = requestListener
        loadRequestDispatcher(context)
    }

    override fun cancelRequests() {
        listener = null
        // The cast picks the removeListener overload that takes an OnDataLoadedListener.
        removeListener(null as OnDataLoadedListener<*>?)
    }

    override fun onError(error: ReadableMap?) {
        listener?.onError(null)
    }

    @Throws(ConverterException::class)
    override fun convert(data: ReadableMap?): List<CollectionItem> =
        data?.run(::convertData) ?: run {
            listener?.onError(null)
            emptyList<CollectionItem>()
        }

    @Throws(ConverterException::class)
    private fun convertData(data: ReadableMap): List<CollectionItem> {
        val array = ReadableMapUtils.getArray(data, "result", false)
        if (array != null && array.size() > 0) {
            val itemList = arrayListOf<CollectionItem>()
            for (i in 0 until array.size()) {
                // Null entries are skipped, so a three-entry array with one null map gives two
                // items; a mapper exception aborts the whole conversion.
                array.getMap(i)?.let { mapItem ->
                    itemList.add(readableMapToCollectionItem.mapToDomain(mapItem))
                }
            }
            return itemList
        }
        return emptyList()
    }

    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        // No request is sent if cancelRequests ran first or the endpoint is null, and in that case
        // the listener is never called.
        if (dispatcherModule != null && listener != null) {
            endpoint?.let { endPoint ->
                dispatcherModule.getItemsFromCategories(this, endPoint)
            }
        }
    }
}
