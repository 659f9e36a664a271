package com.selnelix.domain.common

/**
 * Turns a domain value (T) into a value for the screens (R).
 */
abstract class BaseMapperToPresentation<in T, out R> {

    abstract fun mapToPresentation(toBeTransformed: T): R
}
