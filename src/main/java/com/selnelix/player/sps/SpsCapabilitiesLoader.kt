/*
 * Supplies the SpsCapabilities list; the implementation reads it from config.
 */
package com.selnelix.player.sps

interface SpsCapabilitiesLoader {
    fun getSpsCapabilities(): List<SpsCapabilities>
}
