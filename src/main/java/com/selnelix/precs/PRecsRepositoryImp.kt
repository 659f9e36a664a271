/*
 * Adapts the callback-based catalogItemDispatcher to a Single: each subscription dispatches one
 * request for the section, and the listener converts the returned map to CatalogData, then
 * succeeds or fails the Single. Conversion also stores the raw result array in items.
 */
package com.selnelix.precs

import android.content.Context
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.selnelix.catalog.collection.CatalogDataParser
import com.selnelix.data.error.ConverterException
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.data.model.CatalogData
import com.selnelix.data.utils.CatalogResponseUtils
import com.selnelix.react.CatalogItemDispatcher
import com.selnelix.util.ReadableMapUtils
import eu.sky.atlas.prod.es.R
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class PRecsRepositoryImp(private val catalogItemDispatcher: CatalogItemDispatcher, private val context: Context) : PRecsRepository {

    /** The items of JS's last answer, as it gave them. */
    var items: ReadableArray? = null

    override fun getPrecs(sectionNavigation: String, forceRefresh: Boolean): Single<CatalogData> {
        return Single.create(SingleOnSubscribe<CatalogData> { _subscriber ->
            catalogItemDispatcher.dispatch(object : OnDataLoadedListener<CatalogData> {
                @Throws(ConverterException::class)
                override fun convert(input: ReadableMap): CatalogData {
                    // Stored before the emptiness check, so items updates even for empty
                    // responses.
                    items = ReadableMapUtils.getArray(input, CatalogResponseUtils.KEY_RESULT)
                    return if (CatalogResponseUtils.isEmptyResponse(input)) CatalogData.createEmpty() else CatalogDataParser.parse(input, false)
                }

                override fun onDataLoaded(catalogData: CatalogData?) {
                    // Only a non-null result completes the Single; null neither succeeds nor fails
                    // it here.
                    catalogData?.run { _subscriber.onSuccess(catalogData) }
                }

                override fun onError(output: ReadableMap?) {
                    // With a null output the message is empty, so the presenter's non-null branch
                    // calls showError with empty text unless offline.
                    val message = (output?.getString(context.getString(R.string.error_detail)) ?: "")
                    _subscriber.onError(Exception(message))
                }
            }, sectionNavigation, forceRefresh)
        })
    }
}
