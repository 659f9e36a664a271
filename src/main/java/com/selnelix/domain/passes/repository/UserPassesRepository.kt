/*
 * Reports whether the user holds a boost pass, as a Single.
 */
package com.selnelix.domain.passes.repository

import io.reactivex.Single

interface UserPassesRepository {
    fun hasUserGotBoostPass(): Single<Boolean>
}
