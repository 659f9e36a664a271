/*
 * Verifies an entered parental PIN and emits true when it is accepted.
 */
package com.selnelix.domain.parentalPin.repository

import io.reactivex.Single

interface ParentalPinRepository {
    fun checkParentalPin(pin: String): Single<Boolean>
}
