/*
 * Domain view of a collection, identified only by a nullable uuid.
 */
package com.selnelix.domain.asset.entity

interface Collection2 {
    fun uuid(): String?
}
