/*
 * Answers two yes/no questions about an HD VOD stream format: whether a device id is listed for
 * it, and whether it offers 5.1 audio in a given language.
 */
package com.selnelix.corecomponents.util

import com.selnelix.corecomponents.data.model.HDStreamFormatVod

class HdStreamUtil {

    companion object {

        /**
         * False when either argument is null or the format has no device id list; otherwise true
         * only on an exact id match.
         */
        fun hasHdAvailableForDevice(hdStreamFormatVod: HDStreamFormatVod?, deviceId: String?): Boolean {
            return deviceId != null
                    && hdStreamFormatVod != null
                    && hdStreamFormatVod.deviceIds?.contains(deviceId) == true
        }

        fun isFiveDotOneAudioTrackAvailableForAsset(hdStreamFormatVod: HDStreamFormatVod?,
                                                    languageCode: String): Boolean {
            // True if any track has the exact language code and a channel string equal to "5.1"; a
            // null format or track list gives false.
            return hdStreamFormatVod?.audioTracks
                    ?.any { oceanAudioTrack ->
                        oceanAudioTrack.languageCode == languageCode && oceanAudioTrack.channels.any { audioChannel -> audioChannel == "5.1" }
                    }
                    ?: false
        }
    }
}
