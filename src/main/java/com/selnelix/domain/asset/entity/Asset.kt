/*
 * Domain view of an asset, identified by a nullable uuid.
 */
package com.selnelix.domain.asset.entity

interface Asset {
    fun uuid(): String?
}
