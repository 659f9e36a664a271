package com.selnelix.domain.parentalPin.usecase

import com.selnelix.domain.parentalPin.repository.ParentalPinRepository
import io.reactivex.Single

/**
 * Checks an entered parental PIN against the account's PIN: true when it matches.
 */
class ParentalPinUseCase(private val parentalPinRepository: ParentalPinRepository) {

    fun build(params: Params): Single<Boolean> = parentalPinRepository.checkParentalPin(params.pin)

    data class Params(val pin: String)
}
