/*
 * Reports whether the user holds a boost pass by reading the HD streaming entitlement from the
 * preference manager.
 */
package com.selnelix.data.passes

import com.selnelix.domain.passes.repository.UserPassesRepository
import io.reactivex.Single

class UserPassesRepositoryImpl(val appPreferenceManager: AppPreferenceManagerProxy) : UserPassesRepository {

    override fun hasUserGotBoostPass(): Single<Boolean> {
        // fromCallable delays the preference read until subscription, and any exception from the
        // read reaches subscribers as an error.
        return Single.fromCallable { appPreferenceManager.isUserEntitledToHDStreaming() }
    }

}
