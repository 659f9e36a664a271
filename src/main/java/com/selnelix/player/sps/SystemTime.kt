/*
 * Supplies the current time in milliseconds, used to timestamp stored payloads.
 */
package com.selnelix.player.sps

interface SystemTime {
    fun getCurrentTimeInMillis(): Long
}
