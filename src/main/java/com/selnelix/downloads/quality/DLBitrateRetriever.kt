/*
 * Returns the bitrate value to use for downloads, as an integer.
 */
package com.selnelix.downloads.quality

interface DLBitrateRetriever {
    fun getDLBitrate(): Int
}
