/*
 * Loads one channel's TV guide listings from JS as a Single, using the context and listing
 * converter given to the constructor. Subscribing on the main thread stores the emitter, end point
 * and section in the one request slot and loads the request dispatcher. onRequestDispatcherReady
 * takes that request and calls getTvGuideListings with a listener that completes the Single.
 */
package com.selnelix.datalayer.tvGuide

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.domain.tvGuide.repository.TvGuideListingsRepo
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import com.selnelix.util.ReadableMapUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The TV guide listings of one channel, asked of JS at the channel's end point and converted with
 * the given listing converter (the answer's "result" array).
 */
class TvGuideListingsRepoImpl(
    private val context: Context,
    private val readableMapToTvGuideListingDataConverter: ReadableMapToTvGuideListingDataConverter
) : JSRequestHelper(), TvGuideListingsRepo {

    private var request: Triple<SingleEmitter<List<TvGuideListingData>>, String, String>? = null

    override fun getTvGuideListings(endpoint: String, sectionNavigation: String): Single<List<TvGuideListingData>> =
        Single.create<List<TvGuideListingData>> { emitter ->
            request = Triple(emitter, endpoint, sectionNavigation)
            loadRequestDispatcher(context)
        }.subscribeOn(AndroidSchedulers.mainThread())

    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        // A ready callback with nothing pending is ignored. The slot is cleared before the call so
        // a later callback cannot answer the same emitter again.
        val (emitter, endpoint, sectionNavigation) = request ?: return
        request = null
        val listener = object : OnDataLoadedListener<List<TvGuideListingData>> {
            // A null answer is replaced by an empty map, so "result" is always looked up on a map
            // and never on null.
            override fun convert(data: ReadableMap?): List<TvGuideListingData> = readableMapToTvGuideListingDataConverter
                .mapToDomain(ReadableMapUtils.toReadableMapList(ReadableMapUtils.getArray(data ?: Arguments.createMap(), "result", true)))

            override fun onDataLoaded(data: List<TvGuideListingData>?) = emitter.onSuccess(data ?: emptyList())

            override fun onError(errorData: ReadableMap?) {
                emitter.tryOnError(TvGuideChannelsRepoImpl.TvGuideRepoException())
            }
        }
        // Without a dispatcher, the listener's own error path fails the Single with
        // TvGuideRepoException.
        dispatcherModule?.getTvGuideListings(listener, endpoint, sectionNavigation) ?: listener.onError(null)
    }
}
