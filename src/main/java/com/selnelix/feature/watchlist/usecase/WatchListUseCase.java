package com.selnelix.feature.watchlist.usecase;

/**
 * Adds to and removes from the watchlist; handed to the programme presenter on initialise.
 */
public interface WatchListUseCase {
}
