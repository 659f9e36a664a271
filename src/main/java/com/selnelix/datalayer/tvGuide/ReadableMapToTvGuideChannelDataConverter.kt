/*
 * Builds a TvGuideChannelData from a React Native map. It first reads the channel's own scalar
 * fields through ReadableMapUtils. It then converts the optional "now" and "next" sub-maps with
 * the listing converter. Finally it links the objects both ways: each listing points back to the
 * channel, and the channel holds both listings.
 */
package com.selnelix.datalayer.tvGuide

import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.tvGuide.entity.TvGuideChannelData
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.util.ReadableMapUtils

class ReadableMapToTvGuideChannelDataConverter(
    private val readableMapToTvGuideListingDataConverter: ReadableMapToTvGuideListingDataConverter
) : BaseMapperToDomain<ReadableMap, TvGuideChannelData>() {
    override fun mapToDomain(toBeTransformed: ReadableMap): TvGuideChannelData {
        val channelName = ReadableMapUtils.getString(toBeTransformed, "channelName")
        val channelImageUrl = ReadableMapUtils.getString(toBeTransformed, "channelImageUrl")
        val channelImageUrlAlt = ReadableMapUtils.getString(toBeTransformed, "channelImageUrlAlt")
        val channelLogoHeightPercentage = ReadableMapUtils.getDouble(toBeTransformed, "channelLogoHeightPercentage")
        val channelLogoPDPHeightPercentage = ReadableMapUtils.getDouble(toBeTransformed, "channelLogoPDPHeightPercentage")
        val nowAndNextUrl = ReadableMapUtils.getString(toBeTransformed, "nowAndNextUrl")
        val scheduleUrl = ReadableMapUtils.getString(toBeTransformed, "scheduleUrl")
        val serviceKey = ReadableMapUtils.getString(toBeTransformed, "serviceKey")
        val classification = ReadableMapUtils.getString(toBeTransformed, "classification")
        val renderHint = ReadableMapUtils.getString(toBeTransformed, "renderHint")
        val promo = ReadableMapUtils.getBoolean(toBeTransformed, "promo")
        var now: TvGuideListingData? = null
        // When getMap returns null there is no current listing, and the channel's now stays null.
        val nowMap = toBeTransformed.getMap("now")
        if (nowMap != null) {
            now = readableMapToTvGuideListingDataConverter.mapToDomain(nowMap)
        }

        var next: TvGuideListingData? = null
        // Same as "now": a null "next" map leaves the upcoming listing null, and the two are
        // handled independently.
        val nextMap = toBeTransformed.getMap("next")
        if (nextMap != null) {
            next = readableMapToTvGuideListingDataConverter.mapToDomain(nextMap)
        }

        // The channel is created before the links are set because the listings need a reference to
        // this exact instance.
        val channelData = TvGuideChannelData(
            channelName = channelName,
            channelImageUrl = channelImageUrl,
            channelImageUrlAlt = channelImageUrlAlt,
            channelLogoHeightPercentage = channelLogoHeightPercentage,
            channelLogoPDPHeightPercentage = channelLogoPDPHeightPercentage,
            nowAndNextUrl = nowAndNextUrl,
            scheduleUrl = scheduleUrl,
            serviceKey = serviceKey,
            classification = classification,
            renderHint = renderHint,
            promo = promo
        )

        // link the listings back to their channel
        now?.channel = channelData
        // Setting the back-references makes the object graph cyclic. Following channel to listing
        // to channel leads back to the same object.
        next?.channel = channelData

        // Both fields are assigned after the constructor call, so they are only set once the
        // back-references exist.
        channelData.now = now
        channelData.next = next

        return channelData
    }
}
