/*
 * Answers connectivity by delegating to the repository's internet check; the connection type is
 * not consulted.
 */
package com.selnelix.domain.networkinfo.usecase

import com.selnelix.domain.networkinfo.repository.NetworkInfoRepository
import io.reactivex.Single

class GetConnectivityUseCaseImpl(private val networkInfoRepository: NetworkInfoRepository) : GetConnectivityUseCase {

    override fun buildUseCase(): Single<Boolean> = networkInfoRepository.checkInternetConnectivity()
}
