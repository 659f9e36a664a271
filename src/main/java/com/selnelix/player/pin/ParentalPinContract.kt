/*
 * Splits PIN entry between a View that draws digits, dots, errors and the forgotten-PIN link, and
 * a Presenter that takes key input, navigation and lifecycle events.
 */
package com.selnelix.player.pin

/**
 * The four-digit parental PIN entry.
 */
interface ParentalPinContract {

    interface View {
        fun setForgottenPinLink(linkText: String)
        fun showPinDigit(digit: String, index: Int)
        fun hidePinDigit(index: Int)
        fun removePinDigit(index: Int)
        fun restorePinDigit(index: Int)
        fun clearPinDots()
        fun clearPinInput()
        fun showPinError()
        fun hideErrorMessage()
        fun hideErrorAfter(delayMillis: Long)
        fun onPinCorrect()
        fun navigateBack()
        fun openForgottenPinUrl(url: String)
    }

    interface Presenter {
        fun onStart()
        fun onPinEntry(entry: String)
        fun onPinDelete()
        fun onBackClicked()
        /**
         * Takes a PIN string and an error flag, the same two types that getPin and getErrorState
         * return.
         */
        fun onActivityRecreated(pin: String, errorState: Boolean)
        fun onForgottenPinClicked()
        fun getPin(): String
        fun getErrorState(): Boolean
        fun clearErrorState()
        fun onViewDestroyed()
    }
}
