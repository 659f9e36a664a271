/*
 * Supplies one lazily created AdSmartConfigMapper, returning the same instance on every call to
 * this module instance.
 */
package com.selnelix.player.legacy.module

import com.selnelix.player.legacy.mapper.AdSmartConfigMapper

internal class AdsmartModule {

    private val adSmartConfigMapper: AdSmartConfigMapper by lazy { AdSmartConfigMapper() }

    fun provideAdSmartConfigMapper(): AdSmartConfigMapper = adSmartConfigMapper
}
