package com.selnelix.domain.common

/**
 * Builds a domain value (R) from what the mapper holds, without an input.
 */
abstract class BaseMapperToDomainWithoutInput<out R> {

    abstract fun mapToDomain(): R
}
