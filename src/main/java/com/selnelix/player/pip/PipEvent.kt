/*
 * Distinguishes the PiP-related events, one of which carries an OTT certificate string.
 */
package com.selnelix.player.pip

sealed class PipEvent {
    class NBA : PipEvent()
    class LinearPinPrompt(val ottCertificate: String) : PipEvent()
    class VodPin : PipEvent()
}
