/*
 * Parameterless use case whose buildUseCase hands back AccountRepository.isLoggedIn() unchanged,
 * adding no logic of its own.
 */
package com.selnelix.domain.account.usecase

import com.selnelix.domain.account.repository.AccountRepository
import com.selnelix.domain.common.UseCaseVoid
import io.reactivex.Single

/**
 * Whether a user is signed in.
 */
class IsLoggedInUseCase(private val accountManager: AccountRepository) : UseCaseVoid<Single<Boolean>> {

    override fun buildUseCase(): Single<Boolean> = accountManager.isLoggedIn()
}
