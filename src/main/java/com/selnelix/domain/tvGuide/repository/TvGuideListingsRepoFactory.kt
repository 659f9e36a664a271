/*
 * Supplies a listings repository; the listings use case asks for one on each subscription.
 */
package com.selnelix.domain.tvGuide.repository

interface TvGuideListingsRepoFactory {
    fun createTvGuideListingsRepo(): TvGuideListingsRepo
}
