/*
 * Implements NetworkStateProxy by passing both connectivity checks straight to NetworkUtil with
 * the caller's context, adding no caching or logic of its own.
 */
package com.selnelix.corecomponents.util

import android.content.Context
import com.selnelix.data.network.NetworkStateProxy
import com.selnelix.domain.networkinfo.entity.ConnectionType

class NetworkStateProxyImpl : NetworkStateProxy {
    override fun checkConnectivityState(context: Context): Boolean = NetworkUtil.isConnected(context)
    override fun checkConnectivityType(context: Context): ConnectionType = NetworkUtil.getCurrentConnectionType(context)
}
