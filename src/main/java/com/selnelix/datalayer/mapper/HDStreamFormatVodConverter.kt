/*
 * Searches an array of stream-format maps for the first entry whose "type" is "HD" and builds an
 * HDStreamFormatVod from that entry's id, availability flags, audio tracks and device list. It
 * returns null when the array is empty, no entry matches, or a ConverterException is thrown while
 * reading. The helper methods read nested arrays and keep only their string elements.
 */
package com.selnelix.datalayer.mapper

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.selnelix.data.error.ConverterException
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.common.entity.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.OceanAudioTrack
import com.selnelix.util.ReadableMapUtils
import java.util.ArrayList
import java.util.HashSet

open class HDStreamFormatVodConverter : BaseMapperToDomain<ReadableArray, HDStreamFormatVod?>() {
    override fun mapToDomain(toBeTransformed: ReadableArray): HDStreamFormatVod? {
        // The try wraps the whole loop, so an exception while reading one HD entry ends the search
        // and gives null; later entries are never tried.
        try {
            val availableHdContentsSize: Int = toBeTransformed.size()
            for (i in 0 until availableHdContentsSize) {
                val contentMap: ReadableMap? = toBeTransformed.getMap(i)
                // A null map yields a null type, which can never equal the constant, so null
                // entries are passed over.
                val contentType: String? = contentMap?.let { ReadableMapUtils.getString(it, "type") }
                // The match is exact and case-sensitive, so "hd" or "HD " does not count, and only
                // the first match is used.
                if (contentMap != null && HD_STREAM_TYPE == contentType) {
                    val contentId: String = ReadableMapUtils.getString(contentMap, "contentId")
                    val isDownloadable: Boolean =
                        ReadableMapUtils.getBoolean(contentMap, "isDownloadable")
                    val isAvailable: Boolean = ReadableMapUtils.getBoolean(contentMap, "isAvailable")
                    val isStreamable: Boolean =
                        ReadableMapUtils.getBoolean(contentMap, "isStreamable")
                    val audioTracksMap: ReadableMap =
                        ReadableMapUtils.getMap(contentMap, "audioTracks")
                    val oceanAudioTracks: List<OceanAudioTrack> =
                        buildOceanAudioTracks(audioTracksMap)
                    val availableDevicesReadableArray: ReadableArray =
                        ReadableMapUtils.getArray(contentMap, "availableDevices")
                    val availableDevices = getAvailableDevices(availableDevicesReadableArray)
                    // Flags are read as downloadable, available, streamable but passed as
                    // downloadable, streamable, available to match the constructor's order.
                    return HDStreamFormatVod(
                        contentId,
                        isDownloadable,
                        isStreamable,
                        isAvailable,
                        availableDevices,
                        oceanAudioTracks
                    )
                }
            }
        } catch (exception: ConverterException) {
            // After the trace is printed, control falls through to the final return, so callers
            // see only null.
            exception.printStackTrace()
        }
        return null
    }

    // One audio track entry per language code key of the map
    @Throws(ConverterException::class)
    private fun buildOceanAudioTracks(readableMap: ReadableMap): List<OceanAudioTrack> {
        val oceanAudioTracks: MutableList<OceanAudioTrack> = ArrayList()
        val keyIterator: ReadableMapKeySetIterator? = readableMap.keySetIterator()

        if (keyIterator != null) {
            while (keyIterator.hasNextKey()) {
                val key = keyIterator.nextKey()
                // A ConverterException here is not caught in this method; it rises to mapToDomain,
                // which then returns null for the whole format.
                val readableArray = ReadableMapUtils.getArray(readableMap, key)
                val availableAudioTracks = getAvailableAudioTracks(readableArray)
                val oceanAudioTrack = OceanAudioTrack(
                    key,
                    availableAudioTracks
                )
                oceanAudioTracks.add(oceanAudioTrack)
            }
        }
        return oceanAudioTracks
    }

    private fun getAvailableAudioTracks(availableAudioTracksReadableArray: ReadableArray): List<String> {
        val availableAudioTracks = mutableListOf<String>()
        val availableAudioTracksSize = availableAudioTracksReadableArray.size()
        for (audioTrackIndex in 0 until availableAudioTracksSize) {
            // Only string elements are kept: ["en", 5, null, "fr"] gives ["en", "fr"], since a
            // null element has ReadableType.Null.
            if (availableAudioTracksReadableArray.getType(audioTrackIndex) == ReadableType.String) {
                val audioTrack = availableAudioTracksReadableArray.getString(audioTrackIndex)
                if (audioTrack != null) {
                    availableAudioTracks.add(audioTrack)
                }
            }
        }

        return availableAudioTracks
    }

    private fun getAvailableDevices(availableDevicesReadableArray: ReadableArray): HashSet<String> {
        // A set drops repeats and order: ["tv", "tv", "mobile"] gives the two devices tv and
        // mobile.
        val availableDevices: HashSet<String> = HashSet()

        val availableDevicesArraySize = availableDevicesReadableArray.size()
        for (deviceIndex in 0 until availableDevicesArraySize) {
            if (availableDevicesReadableArray.getType(deviceIndex) == ReadableType.String) {
                val device = availableDevicesReadableArray.getString(deviceIndex)
                if (device != null) {
                    availableDevices.add(device)
                }
            }
        }
        return availableDevices
    }

    companion object {
        /**
         * Compared against each entry's "type" string to pick the HD format.
         */
        const val HD_STREAM_TYPE = "HD"
    }
}
