package com.selnelix.domain.addToWatchlist.entity

/**
 * The failures of a watchlist add or remove, one per backend error.
 */
class WatchlistExceptions {
    class SmartlistAlreadyExistsException : Exception()
    class NotInSmartlistException : Exception()
    class SmartlistFullException : Exception()
    class BadRequestException : Exception()
    class OvpBodyException : Exception()
    class GenericWatchlistException : Exception()
}
