/*
 * An entry with its own nullable uuid and an optional Asset.
 */
package com.selnelix.domain.asset.entity

interface ChildAsset {
    fun uuid(): String?
    fun asset(): Asset?
}
