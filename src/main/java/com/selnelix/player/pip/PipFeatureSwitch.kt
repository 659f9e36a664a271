/*
 * A single query telling callers whether PiP may be used.
 */
package com.selnelix.player.pip

interface PipFeatureSwitch {
    fun isEnabled(): Boolean
}
