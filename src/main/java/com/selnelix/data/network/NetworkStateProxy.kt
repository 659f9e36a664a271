/*
 * Abstracts the platform checks for whether a network connection is available and which
 * ConnectionType it uses; each check takes a Context.
 */
package com.selnelix.data.network

import android.content.Context
import com.selnelix.domain.networkinfo.entity.ConnectionType

interface NetworkStateProxy {
    fun checkConnectivityState(context: Context): Boolean
    fun checkConnectivityType(context: Context): ConnectionType
}
