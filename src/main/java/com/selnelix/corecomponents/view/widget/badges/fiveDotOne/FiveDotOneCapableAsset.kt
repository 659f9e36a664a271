package com.selnelix.corecomponents.view.widget.badges.fiveDotOne

/**
 * An asset that can tell the devices it streams HD to and the languages it has 5.1 audio in.
 */
interface FiveDotOneCapableAsset {

    fun hasDeviceType(deviceType: String): Boolean

    fun hasAudioLanguage(languageCode: String): Boolean
}
