package com.selnelix.domain.tvGuide.repository

/**
 * The listings of the TV guide.
 */
interface TvGuideListingsRepo
