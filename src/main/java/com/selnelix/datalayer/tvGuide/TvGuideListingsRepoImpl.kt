package com.selnelix.datalayer.tvGuide

import android.content.Context
import com.selnelix.domain.tvGuide.repository.TvGuideListingsRepo

/**
 * The TV guide listings, converted with the given listing converter.
 */
class TvGuideListingsRepoImpl(
    private val context: Context,
    private val readableMapToTvGuideListingDataConverter: ReadableMapToTvGuideListingDataConverter
) : TvGuideListingsRepo
