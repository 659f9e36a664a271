/*
 * Extracts the uuid string from whichever known asset type it is given and returns null for
 * anything else.
 */
package com.selnelix.datalayer.addToMytv

import com.selnelix.corecomponents.data.model.Episode
import com.selnelix.data.model.Programme
import com.selnelix.data.model.Series
import com.selnelix.domain.trailer.entity.TrailerItem
import com.selnelix.domain.asset.entity.Asset
import com.selnelix.domain.asset.entity.ChildAsset
import com.selnelix.domain.asset.entity.Collection2
import com.selnelix.domain.asset.entity.Movie

class UuidRetriever {

    /**
     * Branches are tried in order, so an object matching several types uses the first; a
     * ChildAsset without its own uuid falls back to its inner asset's uuid.
     */
    fun retrieveUuidFor(asset: Any): String? = when (asset) {
        is Programme -> asset.programUuid
        is Asset -> asset.uuid()
        is Series -> asset.uuid
        is TrailerItem -> asset.asset().uuid()
        is Movie -> asset.uuid()
        is ChildAsset -> asset.uuid() ?: asset.asset()?.uuid()
        is Collection2 -> asset.uuid()
        is Episode -> asset.programmeUuid
        else -> null
    }
}
