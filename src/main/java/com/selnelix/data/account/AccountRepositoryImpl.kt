/*
 * Reports login status by checking whether the account proxy yields a non-empty auth token, so
 * null and "" both count as signed out.
 */
package com.selnelix.data.account

import com.selnelix.domain.account.repository.AccountRepository
import io.reactivex.Single

class AccountRepositoryImpl(private val accountManagerProxy: AccountManagerProxy) : AccountRepository {

    /**
     * Single.just reads the token when isLoggedIn is called, not when the Single is subscribed.
     */
    override fun isLoggedIn(): Single<Boolean> = Single.just(isUserSignedIn())

    private fun isUserSignedIn(): Boolean {
        val token = accountManagerProxy.getAuthToken()
        return token != null && token.isNotEmpty()
    }
}
