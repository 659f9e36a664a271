package com.selnelix.domain.common

/**
 * One use case run with its parameters; R is usually an Rx source.
 */
interface UseCase<out R, in P> {
    fun buildUseCase(params: P): R
}
