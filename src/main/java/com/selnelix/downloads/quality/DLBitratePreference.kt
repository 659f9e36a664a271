/*
 * Supplies the key under which the download bitrate is configured.
 */
package com.selnelix.downloads.quality

interface DLBitratePreference {
    fun getBitrateKey(): String?
}
