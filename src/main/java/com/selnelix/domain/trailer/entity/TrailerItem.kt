/*
 * A trailer entry whose asset is declared non-null.
 */
package com.selnelix.domain.trailer.entity

import com.selnelix.domain.asset.entity.Asset

interface TrailerItem {
    fun asset(): Asset
}
