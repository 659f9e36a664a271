/*
 * Looks up the download bitrate in the downloadsConfig map held by the config loader, using the
 * key that DLBitratePreference supplies, and falls back to 1000000 when any piece is missing.
 */
package com.selnelix.downloads.quality

import com.facebook.react.bridge.ReadableMap
import com.selnelix.react.ConfigLoader

class DLBitrateRetrieverImpl(
    private val bitratePreference: DLBitratePreference,
    private val configLoader: ConfigLoader
) : DLBitrateRetriever {
    /**
     * Every failed check returns the default, so the result is never absent: an unloaded config, a
     * null key, a config that is not a map, or a missing key each give 1000000.
     */
    override fun getDLBitrate(): Int =
        if (configLoader.isReady()) {
            val bitrateKey = bitratePreference.getBitrateKey()
            val downloadsConfig = configLoader.getValue(CONFIG_KEY_DOWNLOADS_CONFIG)
            if (downloadsConfig != null && bitrateKey != null && downloadsConfig is ReadableMap) {
                if (downloadsConfig.hasKey(bitrateKey)
                ) {
                    downloadsConfig.getInt(bitrateKey)
                } else {
                    DEFAULT_DOWNLOADS_BITRATE
                }
            } else {
                DEFAULT_DOWNLOADS_BITRATE
            }
        } else {
            DEFAULT_DOWNLOADS_BITRATE
        }

    companion object {
        private const val CONFIG_KEY_DOWNLOADS_CONFIG = "downloadsConfig"
        private const val DEFAULT_DOWNLOADS_BITRATE = 1000000
    }
}
