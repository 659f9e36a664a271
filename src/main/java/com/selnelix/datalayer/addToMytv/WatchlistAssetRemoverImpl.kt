/*
 * Removes an asset from the watchlist via a React Native request dispatcher and reports the result
 * as a Completable. The completable field holds the request in progress. removeFromWatchlist
 * replaces it only once it has completed or failed, then stores the resolved uuid and loads the
 * dispatcher. onRequestDispatcherReady forwards that uuid and settles the subject from the
 * listener.
 */
package com.selnelix.datalayer.addToMytv

import android.content.Context
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.domain.addToWatchlist.entity.WatchlistExceptions
import com.selnelix.domain.addToWatchlist.repository.WatchlistAssetRemover
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class WatchlistAssetRemoverImpl(
    private val readableMapToAddToWatchListException: ReadableMapToAddToWatchListException,
    private val context: Context,
    private val uuidRetriever: UuidRetriever
) : JSRequestHelper(), WatchlistAssetRemover {

    private var assetUuid: String? = null

    private var completable: CompletableSubject = CompletableSubject.create()

    /**
     * Starting from a completed subject means the first removal is not blocked.
     */
    init {
        completable.onComplete()
    }

    override fun removeFromWatchlist(asset: Any): Completable {
        // A call made while a removal is still pending returns that pending subject and does not
        // use its own asset.
        if (isPreviousBackendRequestCompleted()) {
            completable = CompletableSubject.create()
            val uuid = uuidRetriever.retrieveUuidFor(asset)
            if (uuid != null) {
                assetUuid = uuid
                loadRequestDispatcher(context)
            } else {
                completable.onError(WatchlistExceptions.BadRequestException())
            }
        }
        return completable
    }

    private fun isPreviousBackendRequestCompleted(): Boolean {
        // Either terminal state, success or error, frees the remover for a new request.
        return completable.hasComplete() || completable.hasThrowable()
    }

    override fun onRequestDispatcherReady(module: RNRequestDispatcherModule?) {
        module?.removeFromWatchlist(object : OnDataLoadedListener<Any> {
            override fun convert(stateMap: ReadableMap?): Any? = stateMap

            override fun onDataLoaded(initialData: Any?) {
                completable.onComplete()
            }

            override fun onError(error: ReadableMap?) {
                if (error != null) {
                    // Error maps use the same conversion as additions, so removal failures surface
                    // as the same watchlist exception types.
                    completable.onError(readableMapToAddToWatchListException.mapToDomain(error))
                } else {
                    completable.onError(Exception("null error returned when removing from watchlist"))
                }
            }

        }, assetUuid)
    }

}
