/*
 * Fetches a section's trailers from JS as an RxJava Single. Subscribing on the main thread stores
 * the emitter and section in the request slot and asks JSRequestHelper to load the request
 * dispatcher. onRequestDispatcherReady then takes that request and calls the dispatcher's
 * getTrailers with a listener that completes the Single. The slot holds one pending request at a
 * time.
 */
package com.selnelix.datalayer.carouselTrailers

import android.content.Context
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.datalayer.binge.HashMapToTrailerBingeModelConverter
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.carouselTrailers.repository.TrailerRepository
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A section's trailers, asked of JS and read as the player's binge trailers are ("trailers"); an
 * answer without a usable trailer gives an empty list.
 */
class TrailerRepositoryImpl : JSRequestHelper(), TrailerRepository {

    private var request: Pair<SingleEmitter<List<TrailerItem>>, String>? = null

    override fun getTrailers(context: Context, sectionNavigation: String): Single<List<TrailerItem>> =
        Single.create<List<TrailerItem>> { emitter ->
            request = emitter to sectionNavigation
            loadRequestDispatcher(context)
        }.subscribeOn(AndroidSchedulers.mainThread())

    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        // A ready callback with nothing pending is ignored. Clearing the slot before issuing the
        // call keeps a later callback from answering the same emitter again.
        val (emitter, sectionNavigation) = request ?: return
        request = null
        val listener = object : OnDataLoadedListener<List<TrailerItem>> {
            override fun convert(data: ReadableMap?): List<TrailerItem> =
                data?.let { HashMapToTrailerBingeModelConverter().mapToDomain(it.toHashMap())?.trailers } ?: emptyList()

            override fun onDataLoaded(data: List<TrailerItem>?) = emitter.onSuccess(data ?: emptyList())

            override fun onError(errorData: ReadableMap?) {
                emitter.tryOnError(IllegalStateException("No trailers for $sectionNavigation"))
            }
        }
        // Without a dispatcher, the listener's own error path fails the Single instead of leaving
        // it pending.
        dispatcherModule?.getTrailers(listener, sectionNavigation) ?: listener.onError(null)
    }
}
