/*
 * Supplies an auth token string, or null, to the account repository.
 */
package com.selnelix.data.account

interface AccountManagerProxy {
    fun getAuthToken(): String?
}
