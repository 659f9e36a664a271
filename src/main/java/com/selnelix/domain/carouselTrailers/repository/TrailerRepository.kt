package com.selnelix.domain.carouselTrailers.repository

/**
 * The carousel trailers as the domain layer sees them.
 */
interface TrailerRepository
