/*
 * Answers connectivity questions by passing the stored Context to a NetworkStateProxy and wrapping
 * each answer in a Single.
 */
package com.selnelix.data.network

import android.content.Context
import com.selnelix.domain.networkinfo.repository.NetworkInfoRepository
import io.reactivex.Single

class NetworkInfoRepositoryImpl(
    private val context: Context,
    private val networkStateProxy: NetworkStateProxy
) : NetworkInfoRepository {
    /**
     * Single.just takes a value that is already computed, so the proxy is queried when this method
     * is called, not when the Single is subscribed.
     */
    override fun checkInternetConnectivity() = Single.just(networkStateProxy.checkConnectivityState(context))
    override fun checkConnectivityType() = Single.just(networkStateProxy.checkConnectivityType(context))
}
