package com.selnelix.player.legacy.mapper

import com.selnelix.player.legacy.ads.AdSmartConfig
import com.selnelix.player.legacy.ads.AdSmartOttConfigData

class AdSmartConfigMapper {
    /**
     * Passes the whole config to the AdSmartOttConfigData constructor; nothing is read or checked
     * here.
     */
    fun mapTo(adSmartConfig: AdSmartConfig) = AdSmartOttConfigData(adSmartConfig)
}
