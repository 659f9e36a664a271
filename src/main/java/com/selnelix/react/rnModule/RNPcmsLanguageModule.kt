/*
 * Holds the default audio language JS sets, readable by native code but settable only through the
 * React method; until JS calls it the value is "eng".
 */
package com.selnelix.react.rnModule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * The language settings that JS hands the native side: the default audio language.
 */
open class RNPcmsLanguageModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    var defaultAudioLanguageCode: String = DEFAULT_AUDIO_LANGUAGE_CODE
        private set

    override fun getName(): String = NAME

    @ReactMethod
    fun setDefaultAudioLanguageCode(languageCode: String) {
        // No check is made; JS's string replaces the current code as given.
        defaultAudioLanguageCode = languageCode
    }

    companion object {
        const val NAME = "RNPcmsLanguageModule"
        const val DEFAULT_AUDIO_LANGUAGE_CODE = "eng"
    }
}
