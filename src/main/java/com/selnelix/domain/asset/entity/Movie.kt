/*
 * Domain view of a movie, identified only by a nullable uuid.
 */
package com.selnelix.domain.asset.entity

interface Movie {
    fun uuid(): String?
}
