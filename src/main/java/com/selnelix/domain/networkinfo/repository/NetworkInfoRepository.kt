/*
 * Network queries as Singles: whether the internet is reachable, and over which connection type.
 */
package com.selnelix.domain.networkinfo.repository

import com.selnelix.domain.networkinfo.entity.ConnectionType
import io.reactivex.Single

interface NetworkInfoRepository {
    fun checkInternetConnectivity(): Single<Boolean>
    fun checkConnectivityType(): Single<ConnectionType>
}
