package com.selnelix.domain.addToWatchlist.entity

import io.reactivex.Observable

/**
 * Whether the asset is in the user's watchlist, as it changes.
 */
class IsAddedToWatchListObservables(val isAddedToWatchList: Observable<Boolean>)
