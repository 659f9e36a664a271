/*
 * A Flowable of phone-ringing state that TelephonyUseCase passes on unchanged.
 */
package com.selnelix.domain.telephony.repository

import io.reactivex.Flowable

interface TelephoneRepository {
    fun listeningToPhoneRinging(): Flowable<Boolean>
}
