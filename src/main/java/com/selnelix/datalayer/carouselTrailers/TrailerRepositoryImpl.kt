package com.selnelix.datalayer.carouselTrailers

import com.selnelix.domain.carouselTrailers.repository.TrailerRepository

class TrailerRepositoryImpl : TrailerRepository
