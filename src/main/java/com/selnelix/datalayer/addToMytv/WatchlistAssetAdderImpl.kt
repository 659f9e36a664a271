/*
 * Adds an asset to the watchlist through a React Native request dispatcher and exposes the outcome
 * as a Completable. One CompletableSubject field tracks the current request. addToWatchlist starts
 * a new one only after the last has ended, records the uuid and asks for the dispatcher. The
 * dispatcher callback then sends the request and terminates the subject.
 */
package com.selnelix.datalayer.addToMytv

import android.content.Context
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.domain.addToWatchlist.entity.WatchlistExceptions
import com.selnelix.domain.addToWatchlist.repository.WatchlistAssetAdder
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class WatchlistAssetAdderImpl(
    private val readableMapToAddToWatchListException: ReadableMapToAddToWatchListException,
    private val context: Context,
    private val uuidRetriever: UuidRetriever
) : JSRequestHelper(), WatchlistAssetAdder {

    private var assetUuid: String? = null

    private var completable: CompletableSubject = CompletableSubject.create()

    /**
     * Completing the first subject lets the very first call pass the finished-request check.
     */
    init {
        completable.onComplete()
    }

    override fun addToWatchlist(asset: Any): Completable {
        // While a request is pending, callers get the same subject back and the new asset is
        // ignored.
        if (isPreviousBackendRequestCompleted()) {
            completable = CompletableSubject.create()
            val uuid = uuidRetriever.retrieveUuidFor(asset)
            if (uuid != null) {
                assetUuid = uuid
                loadRequestDispatcher(context)
            } else {
                // Erroring at once terminates the subject, so the next call can start a new
                // request.
                completable.onError(WatchlistExceptions.BadRequestException())
            }
        }
        return completable
    }

    private fun isPreviousBackendRequestCompleted(): Boolean {
        return completable.hasComplete() || completable.hasThrowable()
    }

    override fun onRequestDispatcherReady(module: RNRequestDispatcherModule?) {
        // Sends the assetUuid from the latest accepted call; a null module sends nothing and
        // leaves the subject pending.
        module?.addToWatchlist(object : OnDataLoadedListener<Any> {
            override fun convert(stateMap: ReadableMap?): Any? = stateMap

            override fun onDataLoaded(initialData: Any?) {
                completable.onComplete()
            }

            override fun onError(error: ReadableMap?) {
                if (error != null) {
                    completable.onError(readableMapToAddToWatchListException.mapToDomain(error))
                } else {
                    completable.onError(Exception("null error returned when adding to watchlist"))
                }
            }

        }, assetUuid)
    }
}
