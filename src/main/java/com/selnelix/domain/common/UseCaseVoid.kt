package com.selnelix.domain.common

/**
 * One use case run without parameters; R is usually an Rx source.
 */
interface UseCaseVoid<out R> {
    fun buildUseCase(): R
}
