package com.selnelix.domain.myTv.repository

/**
 * A My TV list; action is the store selector that yields it.
 */
interface MyTvAssetType {
    val action: String
}
