/*
 * Exposes one preference query: whether the user is entitled to HD streaming.
 */
package com.selnelix.data.passes

interface AppPreferenceManagerProxy {
    fun isUserEntitledToHDStreaming(): Boolean
}
