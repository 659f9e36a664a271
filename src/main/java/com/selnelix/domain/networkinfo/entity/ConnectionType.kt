/*
 * The kind of network the device uses; NONE means no connection.
 */
package com.selnelix.domain.networkinfo.entity

enum class ConnectionType {
    WIFI, MOBILE_DATA, ETHERNET, NONE
}
