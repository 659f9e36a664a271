package com.selnelix.app_init

import com.selnelix.NowTVApp
import com.selnelix.player.legacy.PlayerFacade
import com.selnelix.player.legacy.drm.DrmControllerFactory
import com.selnelix.player.model.ConvivaConfig
import com.selnelix.player.model.FacadeConfig
import eu.sky.atlas.prod.es.R

/**
 * The legacy player facade (one for the app, on the device's DRM) and its configuration.
 */
class FacadeProvider(private val nowTVApp: NowTVApp) {

    private val facade by lazy { PlayerFacade(DrmControllerFactory.create(nowTVApp)) }

    fun getPlayerFacade(): PlayerFacade = facade

    fun createFacadeConfig(app: NowTVApp): FacadeConfig {
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        return FacadeConfig.create(TERRITORY,
            ConvivaConfig.create(versionName, app.getString(R.string.conviva_player_name),
                app.getString(R.string.conviva_customer_key), app.getString(R.string.conviva_gateway_url)),
            null)
    }

    private companion object {
        // The territory the SPS session is set up for (SpsInitializer).
        const val TERRITORY = "ES"
    }
}
