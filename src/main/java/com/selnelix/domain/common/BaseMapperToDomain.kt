package com.selnelix.domain.common

import com.selnelix.data.error.ConverterException

/**
 * Turns a value of the data layer (T) into a domain value (R).
 */
abstract class BaseMapperToDomain<in T, out R> {

    @Throws(ConverterException::class)
    abstract fun mapToDomain(toBeTransformed: T): R

    /**
     * Maps each element in order; the first failure stops the whole list.
     */
    @Throws(ConverterException::class)
    fun mapToDomain(toBeTransformed: List<T>): List<R> = toBeTransformed.map { mapToDomain(it) }
}
