/*
 * Holds process-wide Conviva state: a lazily fetched shared ConvivaAnalytics and an optional
 * stored tracking config. setPlayerTrackingConfig stores the config, and getConvivaManager later
 * reads it to initialize the manager with a context. If getConvivaManager is called before any
 * config is stored, it returns the manager without initializing it.
 */
package com.selnelix.player.legacy.module

import android.content.Context
import com.selnelix.player.model.ConvivaConfig
import com.selnelix.player.model.PlayerTrackingConfig
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaConfigBuilder
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaAnalytics
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaProvider

object ConvivaModule {

    private var playerTrackingConfig: PlayerTrackingConfig? = null

    private val convivaManager: ConvivaAnalytics by lazy { ConvivaProvider.getInstance() }

    /**
     * Returns the shared manager, configured with the stored tracking config if one has been set.
     */
    @Synchronized
    fun getConvivaManager(appContext: Context): ConvivaAnalytics? {
        val convivaAnalytics = convivaManager
        // While a config is stored, initialize runs again on every call with a freshly built
        // config; with no config stored, this block is skipped.
        playerTrackingConfig?.let { playerTrackingConfig ->
            convivaAnalytics.initialize(
                ConvivaConfigBuilder.builder()
                    .gatewayUrl(playerTrackingConfig.gatewayUrl)
                    .playerName(playerTrackingConfig.playerName)
                    .appVersion(playerTrackingConfig.appVersionName)
                    .deviceId(playerTrackingConfig.uniqueDeviceIdentifier)
                    .clientKey(playerTrackingConfig.clientKey)
                    .build(),
                appContext
            )
        }
        return convivaAnalytics
    }

    /**
     * Replaces any earlier stored config. The new values reach the manager only on the next
     * getConvivaManager call.
     */
    fun setPlayerTrackingConfig(convivaConfig: ConvivaConfig, uniqueDeviceId: String) {
        playerTrackingConfig = PlayerTrackingConfig.create(
            convivaConfig.clientKey,
            convivaConfig.gatewayUrl,
            convivaConfig.playerName,
            convivaConfig.appVersionName,
            uniqueDeviceId
        )
    }
}
