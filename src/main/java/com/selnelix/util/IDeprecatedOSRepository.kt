package com.selnelix.util

/**
 * The OS versions the app supports: the minimum, and the one below which users are warned.
 */
interface IDeprecatedOSRepository {
    fun getMinimumSupportedOS(): Int
    fun getDeprecatedOSValue(): Int
}
