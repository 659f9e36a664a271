/*
 * Contract that reports, as a Single, whether a user is signed in.
 */
package com.selnelix.domain.account.repository

import io.reactivex.Single

interface AccountRepository {
    fun isLoggedIn(): Single<Boolean>
}
