/*
 * Declares the query for whether the user has restricted streaming over mobile data.
 */
package com.selnelix.data.preferences

interface UserStreamingPrefProxy {
    fun isUserSetStreamingOverMobileDataRestrictedSet(): Boolean
}
