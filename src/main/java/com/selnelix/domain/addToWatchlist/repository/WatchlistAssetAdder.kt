/*
 * Contract for adding any asset to the watchlist as a Completable.
 */
package com.selnelix.domain.addToWatchlist.repository

import io.reactivex.Completable

interface WatchlistAssetAdder {
    fun addToWatchlist(asset: Any): Completable
}
