/*
 * Drives a parental PIN entry screen, collecting up to four digits and verifying them through
 * ParentalPinUseCase. Each digit is shown briefly and then hidden by a 250 ms timer, and the timer
 * for the fourth digit submits the PIN. A rejected PIN sets an error state that the next key press
 * or delete clears. getPin and getErrorState expose the state that onActivityRecreated restores,
 * and onStart fetches the forgotten-PIN link.
 */
package com.selnelix.player.pin

import logging.core.Logger
import com.selnelix.common.DisposableWrapper
import com.selnelix.domain.parentalPin.usecase.ParentalPinForgottenUrlUseCase
import com.selnelix.domain.parentalPin.usecase.ParentalPinUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ParentalPinPresenter(
    private val view: ParentalPinContract.View,
    private val parentalPinUseCase: ParentalPinUseCase,
    private val parentalPinForgottenUrlUseCase: ParentalPinForgottenUrlUseCase,
    private val disposableWrapper: DisposableWrapper
) : ParentalPinContract.Presenter {

    /**
     * True after the use case rejects a PIN, until a reset; it makes onPinDelete clear everything
     * instead of removing one digit.
     */
    private var errorState = false
    /**
     * Set when a digit is appended and cleared only when its hide timer ends without submitting or
     * when verification returns.
     */
    private var processingPinEntry = false
    private var pinString = ""
    private val disposables = mutableListOf<Disposable>()

    /**
     * Stays empty until the fetch in onStart returns a non-empty URL, so onForgottenPinClicked
     * only logs before then.
     */
    private var forgottenPinUrl = ""

    override fun onStart() {
        disposableWrapper.add(
            parentalPinForgottenUrlUseCase.build()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url ->
                    if (url.isNotEmpty()) {
                        // The link text drops the scheme, but the full URL is kept for opening.
                        view.setForgottenPinLink(url.removePrefix("https://"))
                        forgottenPinUrl = url
                    } else Logger.e("failed to retrieve forgotten pin url")
                }, { Logger.e("failed to retrieve forgotten pin url: $it") })
        )
    }

    override fun onPinEntry(entry: String) {
        // a full pin is already entered: start over unless it is still being handled
        if (pinString.length >= MAX_PIN_LENGTH) {
            if (!processingPinEntry) resetErrorState()
            // The pressed digit is dropped, so after a rejection the first key only clears and the
            // user starts again with the next one.
            return
        }

        processingPinEntry = true

        // Cancelling pending hide timers means only the newest digit's timer can end processing or
        // submit, so earlier digits are hidden right here instead.
        disposables.forEach { it.dispose() }
        for (i in 0 until pinString.length) {
            view.hidePinDigit(i)
        }

        pinString += entry
        handleAppendedString(entry)
    }

    private fun handleAppendedString(entry: String) {
        // This is the length after appending, so the third digit gives 3 and is shown at index 2.
        val previousLength = pinString.length
        view.showPinDigit(entry, previousLength - 1)
        disposables.add(Single.just(previousLength)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hidePinDigit(it - 1)
                // Both checks are needed: if a delete shortens the PIN during the 250 ms, the
                // timer still carries 4 but pinString has length 3, so nothing is sent.
                if (it == MAX_PIN_LENGTH && pinString.length == MAX_PIN_LENGTH) sendPin() else processingPinEntry = false
            }, { Logger.e("failed to hide pin : $it") }))
    }

    private fun resetErrorState() {
        errorState = false
        view.clearPinDots()
        view.hideErrorMessage()
        pinString = ""
    }

    override fun onPinDelete() {
        if (errorState) {
            resetErrorState()
        } else if (pinString.isNotEmpty()) {
            view.removePinDigit(pinString.length - 1)
            pinString = pinString.subSequence(0, pinString.length - 1).toString()
        }
    }

    override fun onBackClicked() {
        view.navigateBack()
    }

    override fun onActivityRecreated(pin: String, errorState: Boolean) {
        this.errorState = errorState
        pinString = pin

        // Only the index of the last digit is passed to the view.
        if (pinString.isNotEmpty()) view.restorePinDigit(pinString.length - 1)
        if (errorState) {
            view.showPinError()
            view.hideErrorAfter(AUTO_RESET_DELAY)
        }
    }

    override fun onForgottenPinClicked() {
        if (forgottenPinUrl.isNotEmpty()) view.openForgottenPinUrl(forgottenPinUrl)
        else Logger.e("failed to fetch forgotten pin URL")
    }

    override fun getPin(): String = pinString

    override fun getErrorState(): Boolean = errorState

    /**
     * Unlike resetErrorState, this resets the fields without updating the view.
     */
    override fun clearErrorState() {
        errorState = false
        pinString = ""
    }

    override fun onViewDestroyed() {
        // Only the digit timers are disposed here; fetch and verification subscriptions belong to
        // disposableWrapper.
        disposables.forEach { it.dispose() }
        view.hideErrorMessage()
    }

    private fun sendPin() {
        disposableWrapper.add(
            parentalPinUseCase.build(ParentalPinUseCase.Params(pinString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success ->
                        processingPinEntry = false
                        if (success) {
                            view.onPinCorrect()
                        } else {
                            // pinString keeps its four characters, so the next entry or delete
                            // runs resetErrorState.
                            view.clearPinInput()
                            view.showPinError()
                            errorState = true
                            view.hideErrorAfter(AUTO_RESET_DELAY)
                        }
                    },
                    {
                        Logger.e("failed to verify pin : $it")
                        processingPinEntry = false
                    }
                )
        )
    }

    companion object {
        private const val MAX_PIN_LENGTH = 4
        private const val AUTO_RESET_DELAY = 2000L
    }
}
