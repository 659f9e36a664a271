package com.selnelix.domain.carouselTrailers.repository

import android.content.Context
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import io.reactivex.Single

/**
 * The carousel trailers as the domain layer sees them.
 */
interface TrailerRepository {
    fun getTrailers(context: Context, sectionNavigation: String): Single<List<TrailerItem>>
}
