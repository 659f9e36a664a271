/*
 * Creates a new TvGuideListingsRepoImpl on each call; all instances share the factory's context,
 * and each gets its own ReadableMapToTvGuideListingDataConverter.
 */
package com.selnelix.datalayer.tvGuide

import android.content.Context
import com.selnelix.domain.tvGuide.repository.TvGuideListingsRepo
import com.selnelix.domain.tvGuide.repository.TvGuideListingsRepoFactory

class TvGuideListingsRepoFactoryImpl(private val context: Context) : TvGuideListingsRepoFactory {

    override fun createTvGuideListingsRepo(): TvGuideListingsRepo {
        return TvGuideListingsRepoImpl(context, ReadableMapToTvGuideListingDataConverter())
    }
}
