/*
 * Contract for removing any asset from the watchlist as a Completable.
 */
package com.selnelix.domain.addToWatchlist.repository

import io.reactivex.Completable

interface WatchlistAssetRemover {
    fun removeFromWatchlist(asset: Any): Completable
}
