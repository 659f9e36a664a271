/*
 * Supplies a section's catalog recommendations as one asynchronous result.
 */
package com.selnelix.precs

import com.selnelix.data.model.CatalogData
import io.reactivex.Single

interface PRecsRepository {
    fun getPrecs(sectionNavigation: String, forceRefresh: Boolean): Single<CatalogData>
}
