/*
 * Builds one SpsCapabilities from each map entry in the "capabilities" array under the "sps"
 * config value. Missing parts of the config produce an empty list.
 */
package com.selnelix.player.sps

import com.facebook.react.bridge.ReadableMap
import com.selnelix.react.ConfigLoader

class SpsCapabilitiesLoaderImpl(private val configLoader: ConfigLoader) : SpsCapabilitiesLoader {

    override fun getSpsCapabilities(): List<SpsCapabilities> {
        val spsCapabilities = mutableListOf<SpsCapabilities>()

        // A missing "sps" value gives null and then an empty list. A value that is not a
        // ReadableMap throws ClassCastException.
        val config = configLoader.getValue("sps") as ReadableMap?
        val capabilities = config?.getArray("capabilities")

        capabilities?.let {
            // With zero entries the range 0..-1 is empty, so the loop body never runs.
            for (cap in 0..(it.size() - 1)) {
                // A null entry is skipped and adds nothing.
                it.getMap(cap)?.let { map ->
                    val acodec = map.getString("acodec") ?: ""
                    val container = map.getString("container") ?: ""
                    val protection = map.getString("protection") ?: ""
                    val transport = map.getString("transport") ?: ""
                    val vcodec = map.getString("vcodec") ?: ""
                    spsCapabilities.add(SpsCapabilities(acodec, container, protection, transport, vcodec))
                }
            }
        }
        return spsCapabilities
    }
}
