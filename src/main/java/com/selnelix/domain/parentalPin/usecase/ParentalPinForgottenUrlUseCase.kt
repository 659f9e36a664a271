package com.selnelix.domain.parentalPin.usecase

import com.selnelix.react.ConfigLoader
import io.reactivex.Single

/**
 * The web page where a forgotten parental PIN is reset, from the app configuration JS loads; empty
 * while the configuration has none.
 */
class ParentalPinForgottenUrlUseCase(private val configLoader: ConfigLoader) {

    fun build(): Single<String> = Single.fromCallable {
        configLoader.getValue(FORGOTTEN_PIN_URL_KEY)?.toString() ?: ""
    }

    companion object {
        const val FORGOTTEN_PIN_URL_KEY = "forgottenPinUrl"
    }
}
