/*
 * Reads two integer OS thresholds from the deprecatedOS settings map supplied by the React
 * services config loader. One is a minimum supported level and the other a deprecation-warning
 * level.
 */
package com.selnelix.util

import com.facebook.react.bridge.ReadableMap
import com.selnelix.provider.ReactServices

class DeprecatedOSRepository : IDeprecatedOSRepository {

    /**
     * Returns 0 when the config map is null or lacks the key. Callers therefore cannot tell a
     * missing setting from an explicit 0.
     */
    private fun getDeprecatedOSValue(keyName: String): Int {
        val data = ReactServices.getConfigLoader().getSettingsConfig(CONFIG_KEY_DEPRECATED_OS)
        val readableMap = data as ReadableMap?

        return if (readableMap != null && readableMap.hasKey(keyName)) {
            readableMap.getInt(keyName)
        } else {
            0
        }
    }

    override fun getMinimumSupportedOS(): Int = getDeprecatedOSValue(KEY_MIN_SUPPORTED_OS)

    override fun getDeprecatedOSValue(): Int = getDeprecatedOSValue(KEY_DEPRECATION_WARNING_FOR_OS)

    companion object {
        private const val CONFIG_KEY_DEPRECATED_OS = "deprecatedOS"
        private const val KEY_MIN_SUPPORTED_OS = "minimumSupportedOS"
        private const val KEY_DEPRECATION_WARNING_FOR_OS = "deprecationWarningForOS"
    }
}
