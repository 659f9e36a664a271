package com.selnelix.domain.networkinfo.usecase

import io.reactivex.Single

/**
 * Whether the device is connected to the internet.
 */
interface GetConnectivityUseCase : com.selnelix.domain.common.UseCaseVoid<Single<Boolean>>
