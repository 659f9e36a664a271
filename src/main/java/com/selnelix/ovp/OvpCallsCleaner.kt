package com.selnelix.ovp

/**
 * Drops the OVP calls still running.
 */
interface OvpCallsCleaner {
    fun cleanUp()
}
