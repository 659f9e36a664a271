package com.selnelix.presentation.watchlist.status;

/**
 * Follows an item's watchlist status; handed to the series presenter when a series loads.
 */
public interface WatchListStatusObserver {
}
