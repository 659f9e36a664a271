package com.selnelix.player.legacy.mapper

import com.selnelix.player.legacy.ads.AdSmartConfig
import com.selnelix.player.legacy.ads.YospaceAdConfigurator

class AdSmartConfigMapper {
    /**
     * Passes the whole config to the YospaceAdConfigurator constructor; nothing is read or checked
     * here.
     */
    fun mapTo(adSmartConfig: AdSmartConfig) = YospaceAdConfigurator(adSmartConfig)
}
