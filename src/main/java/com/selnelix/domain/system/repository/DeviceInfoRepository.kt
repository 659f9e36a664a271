/*
 * Gives the device form factor and the OS as an integer, both read synchronously.
 */
package com.selnelix.domain.system.repository

import com.selnelix.domain.system.entity.DeviceType

interface DeviceInfoRepository {
    fun getDeviceType(): DeviceType
    fun getDeviceOS(): Int
}
