/*
 * Gives the heartbeat the current stream position, which may be null.
 */
package com.selnelix.player.sps

interface StreamPositionReader {
    fun getStreamPosition(): Int?
}
