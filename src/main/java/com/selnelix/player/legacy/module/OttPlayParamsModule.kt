/*
 * Supplies one lazily created OttPlayParamsMapper, returning the same instance on every call to
 * this module instance.
 */
package com.selnelix.player.legacy.module

import com.selnelix.player.legacy.mapper.OttPlayParamsMapper

internal class OttPlayParamsModule {

    private val ottPlayParamsMapper: OttPlayParamsMapper by lazy { OttPlayParamsMapper() }

    fun provideOttPlayParamsMapper(): OttPlayParamsMapper = ottPlayParamsMapper
}
