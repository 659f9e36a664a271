package com.selnelix.domain.telephony.usecase

import com.selnelix.domain.telephony.repository.TelephoneRepository
import io.reactivex.Flowable

/**
 * Interruptions of playback by the phone: emits true while the phone rings, false otherwise.
 */
class TelephonyUseCase(private val telephoneRepository: TelephoneRepository) {

    fun observeInterruptions(): Flowable<Boolean> = telephoneRepository.listeningToPhoneRinging()
}
